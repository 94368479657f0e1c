/*
 * Binds the offline payment activity layout: a root coordinator, a content layout that holds an
 * included bottom-sheet binding, a container frame and a tooltip image. Construction maps the
 * inflated views into five slots, wires the nested binding and schedules a first rebind.
 * Invalidation, the pending check, the lifecycle owner and execution are all passed on to the
 * nested binding, which does the actual view updates. The view model set here is only stored.
 */
package mvvm.poc.payment.offline;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kvp.jjy.ObviVik.R;

import unnamed.OfflinePaymentViewModel;

public class PocActivityOfflinePaymentBindingImpl extends PocActivityOfflinePaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the content layout, includes the bottom-sheet layout, and that layout's binding
        // is placed in slot 2 of the five-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"poc_offline_dialog_container"},
            new int[] {2},
            new int[] { R.layout.poc_offline_dialog_container});
        // These views are found by id rather than by tag: the container frame goes to slot 3 and
        // the tooltip image to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.igaworks.ssp.R.id.container, 3);
        sViewsWithIds.put(R.id.mpm_card_tooltip, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @Nullable
    private final OfflineBottomSheetBinding mboundView2;

    public PocActivityOfflinePaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PocActivityOfflinePaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields; slots 3, 4 and 1 become the container, tooltip and content
        // layout fields.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (OfflineBottomSheetBinding) bindings[2];
        // Registers the nested binding so it is rebound along with this one.
        setContainedBinding(this.mboundView2);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x2 marks a full rebind; the nested binding is invalidated too so
                // its own views refresh.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 67 is accepted; any other id returns false, so the caller knows the
        // value was not used.
        if (67 == variableId) {
            setVm((OfflinePaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable OfflinePaymentViewModel Vm) {
        // Stores the view model without setting a dirty bit or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no views of its own to update, so executing just runs the pending bindings of
        // the included layout.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
