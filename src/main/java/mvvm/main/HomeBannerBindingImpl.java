/*
 * Keeps the banner RecyclerView in step with the view model's banner list. setViewModel and
 * changes to the observed LiveData each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the flags, re-reads the LiveData from the view model,
 * re-registers observation on it in slot 0, and hands its current value to
 * BindingAdapters.setBannerItems.
 */
package mvvm.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

import unnamed.MainViewModel;
import unnamed.BannerListLiveData;
import unnamed.BindingAdapters;

public class HomeBannerBindingImpl extends HomeBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only banner_loading is found by id. bannerList at slot 1 carries a binding expression
        // and is found through its binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.banner_loading, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, bannerList and bannerLoading.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the banner LiveData observed in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tags that mapBindings used, so the views keep no binding markers.
        this.bannerList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh flag; any of the three bits makes executeBindings
                // re-read everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the binding variable id of viewModel
        if (65 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model bit before notifying, so a rebind triggered by the notification
            // sees it; requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and holds the banner LiveData; other slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeSlideBnr((unnamed.BannerListLiveData<java.util.List<mvvm.data.CmnBnrData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHomeSlideBnr(unnamed.BannerListLiveData<java.util.List<mvvm.data.CmnBnrData>> ViewModelHomeSlideBnr, int fieldId) {
        // Field id 0 means the whole object changed, which is how a LiveData value update arrives.
        // Setting 0x1 and returning true lets the caller request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.homeSlideBnr
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the
            // rebind set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        unnamed.BannerListLiveData<java.util.List<mvvm.data.CmnBnrData>> viewModelHomeSlideBnr = null;
        java.util.List<mvvm.data.CmnBnrData> androidxDatabindingViewDataBindingSafeUnboxViewModelHomeSlideBnrGetValue = null;
        MainViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three flags. For example, after setViewModel the flags are 0x2, so
        // 0x2 & 0x7 is nonzero and the list is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.homeSlideBnr
                    viewModelHomeSlideBnr = viewModel.getBannerList();
                }
                // Swaps the observer in slot 0 to the current LiveData, or removes it when the
                // model or the list is null. LiveData updates reach this binding only when a
                // lifecycle owner has been set.
                updateLiveDataRegistration(0, viewModelHomeSlideBnr);


                if (viewModelHomeSlideBnr != null) {
                    // read viewModel.homeSlideBnr.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHomeSlideBnrGetValue = viewModelHomeSlideBnr.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The list passed is null whenever the view model, the LiveData or its value is null.
            unnamed.BindingAdapters.setBannerItems(this.bannerList, androidxDatabindingViewDataBindingSafeUnboxViewModelHomeSlideBnrGetValue);
        }
    }
}
