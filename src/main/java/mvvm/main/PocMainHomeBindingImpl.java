/*
 * Implements the home binding by keeping a bit mask of changed variables. On each rebind it pushes
 * the same three variables into both the normal and the simple included bindings, then runs their
 * pending bindings at once. Setters and setVariable record a dirty bit under the instance lock and
 * request a rebind. executeBindings takes and clears the mask, then forwards only what the mask
 * selects. The lifecycle owner, invalidation and pending-work checks are also passed to both
 * children, so the whole tree stays in step.
 */
package mvvm.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.HomeViewModel;
import unnamed.AppConfig;
import unnamed.MainViewModel;

public class PocMainHomeBindingImpl extends PocMainHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the three mapped slots. The root at index 0 holds two includes, which go into
        // slots 1 and 2 of the bindings array that the constructor casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"poc_main_home_normal", "poc_main_home_simple"},
            new int[] {1, 2},
            new int[] {R.layout.poc_main_home_normal,
                R.layout.poc_main_home_simple});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PocMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns three objects: the root FrameLayout at
        // index 0 and the two include bindings at indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PocMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves local field ids 0 and 1, which are the only ids onFieldChange
        // dispatches on.
        super(bindingComponent, root, 2
            , (mvvm.main.PocMainHomeNormalBinding) bindings[1]
            , (mvvm.main.PocMainHomeSimpleBinding) bindings[2]
            );
        setContainedBinding(this.normalBinding);
        setContainedBinding(this.simpleBinding);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root view. invalidateAll makes the first executeBindings forward every
        // variable.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 0x20 on its own hits every mask tested in
                // executeBindings, so earlier bits need not be kept.
                mDirtyFlags = 0x20L;
        }
        normalBinding.invalidateAll();
        simpleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks each child outside the lock.
            // Any nonzero bit or any pending child counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (normalBinding.hasPendingBindings()) {
            return true;
        }
        if (simpleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 35 homeViewModel, 64 view, 65 viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else if (64 == variableId) {
            setView((AppConfig) variable);
        }
        else if (65 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell the variable does not belong
            // here. A value of the wrong type for a known id fails at the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.homeViewModel = HomeViewModel;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the mask there. The id
            // passed to notifyPropertyChanged matches the one setVariable maps.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable AppConfig View) {
        this.view = View;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so they observe with the same lifecycle as
        // this one.
        normalBinding.setLifecycleOwner(lifecycleOwner);
        simpleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainNormal((mvvm.main.PocMainHomeNormalBinding) object, fieldId);
            case 1 :
                return onChangeMainSimple((mvvm.main.PocMainHomeSimpleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets flag 0x1; any other id is ignored. Returning true tells the base class
     * to request a rebind.
     */
    private boolean onChangeMainNormal(mvvm.main.PocMainHomeNormalBinding MainNormal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainSimple(mvvm.main.PocMainHomeSimpleBinding MainSimple, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock. A setter that runs during this pass
            // therefore sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel homeViewModel = this.homeViewModel;
        AppConfig view = this.view;
        MainViewModel viewModel = this.viewModel;

        // Each mask pairs one variable bit with 0x20. For example, after only setView the mask is
        // 0x8: 0x30 & 0x8 and 0x24 & 0x8 are zero, so only the view check passes. After
        // invalidateAll the mask is 0x20, and all three checks pass.
        if ((dirtyFlags & 0x30L) != 0) {
            normalBinding.setViewModel(viewModel);
            simpleBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            normalBinding.setHomeViewModel(homeViewModel);
            simpleBinding.setHomeViewModel(homeViewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            normalBinding.setView(view);
            simpleBinding.setView(view);
        }
        // Runs the children's pending bindings now, so the values forwarded above reach their
        // views in this same pass.
        executeBindingsOn(normalBinding);
        executeBindingsOn(simpleBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): normalBinding
        flag 1 (0x2L): simpleBinding
        flag 2 (0x4L): homeViewModel
        flag 3 (0x8L): view
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
