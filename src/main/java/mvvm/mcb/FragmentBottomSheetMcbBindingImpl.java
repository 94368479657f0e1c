/*
 * Binds a bottom sheet layout to a McbMainViewModel. Two LiveData fields drive it: the connection
 * flag shows or hides the connected group, the disconnected group and the status text, and the
 * card data fills the card number and payment type text. The view model is also passed on to an
 * included service layout. Change callbacks only set bits in mDirtyFlags. executeBindings reads
 * and clears those bits under the lock, updates only the views that depend on them, and then runs
 * the included layout's bindings. Two button listeners carry source ids 1 and 2, and
 * _internalCallbackOnClick calls connect or disconnect on the view model when one is set.
 */
package mvvm.mcb;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kvp.jjy.ObviVik.R;

import mvvm.data.McbData;

import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;
import unnamed.McbMainViewModel;

public class FragmentBottomSheetMcbBindingImpl extends FragmentBottomSheetMcbBinding implements ClickCallbackHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 18 binding slots in all; slot 4 (mboundView4) hosts the included service
        // layout, and that layout's binding object is stored in slot 9.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(4, 
            new String[] {"bottomsheet_fragment_mcb_main_service"},
            new int[] {9},
            new int[] {R.layout.bottomsheet_fragment_mcb_main_service});
        // Views that have ids but no binding expressions get slots 10 to 17, so mapBindings still
        // finds them and the constructor can pass them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_card_info, 10);
        sViewsWithIds.put(R.id.card_name, 11);
        sViewsWithIds.put(R.id.alias, 12);
        sViewsWithIds.put(com.igaworks.ssp.R.id.content_container, 13);
        sViewsWithIds.put(R.id.mcb_connect_desc, 14);
        sViewsWithIds.put(R.id.mcb_card_num_title, 15);
        sViewsWithIds.put(R.id.ic_cashbee_desc, 16);
        sViewsWithIds.put(R.id.cashbee_desc, 17);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView4;
    // listeners
    private final View.OnClickListener disconnectClickListener;
    private final View.OnClickListener connectClickListener;

    public FragmentBottomSheetMcbBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an 18-element array indexed by these slot
        // numbers, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetMcbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: slot 0 is the contained service binding
        // and slots 1 and 2 are the isMcbConnected and mcbData LiveData, matching the cases in
        // onFieldChange. Each cast index must match the slot assigned above.
        super(bindingComponent, root, 3
            , (TextView) bindings[12]
            , (Button) bindings[2]
            , (Button) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[16]
            , (ConstraintLayout) bindings[10]
            , (Group) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (Group) bindings[6]
            , (Group) bindings[3]
            , (BottomSheetFragmentMcbMainService) bindings[9]
            , (TextView) bindings[1]
            );
        // Clears the layout-assigned tags once the views are mapped, so the mapping tags do not
        // stay on the views.
        this.btnConnect.setTag(null);
        this.btnDisconnect.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mcbConnectedContent.setTag(null);
        this.mcbCardNoText.setTag(null);
        this.mcbDisconnectedContent.setTag(null);
        this.statusText.setTag(null);
        // Registers the included binding under local field 0, so its changes reach
        // onChangeMcbServiceLayout.
        setContainedBinding(this.mcbServiceLayout);
        this.textPaymentType.setTag(null);
        setRootTag(root);
        // listeners
        disconnectClickListener = new BindingClickListener(this, 2);
        connectClickListener = new BindingClickListener(this, 1);
        // Runs last, after every view field is assigned, so the first binding pass sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x10. Every mask tested in
                // executeBindings (0x1e, 0x1a, 0x1c, 0x18, 0x10) contains 0x10, so a full
                // invalidation reruns every block and also reattaches the listeners.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        mcbServiceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending if either this binding or the included service binding still
        // has dirty bits.
        if (mcbServiceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 65 is the viewModel variable, the same id passed to notifyPropertyChanged. Any other
        // id returns false, so the caller can tell the layout has no such variable.
        if (65 == variableId) {
            setViewModel((McbMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(McbMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x1a, 0x1c and 0x18. Replacing the view model therefore
            // re-reads both LiveData fields, re-registers them and hands the new model to the
            // service layout.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so the included layout's LiveData observers follow the
        // same lifecycle.
        mcbServiceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 comes from setContainedBinding, and 1
        // and 2 come from the updateLiveDataRegistration calls in executeBindings. An unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMcbServiceLayout((BottomSheetFragmentMcbMainService) object, fieldId);
            case 1 :
                return onChangeViewModelIsMcbConnected((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMcbDataLiveData((MutableLiveData<McbData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMcbServiceLayout(BottomSheetFragmentMcbMainService McbServiceLayout, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 (a whole-object change) marks the binding dirty; any other field id
            // returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsMcbConnected(MutableLiveData<Boolean> ViewModelIsMcbConnected, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Sets bit 0x2, which lies inside masks 0x1e and 0x1a, so a change in the
                // connection flag recomputes only the visibility block.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMcbDataLiveData(MutableLiveData<McbData> ViewModelMcbDataLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets bit 0x4, which lies inside masks 0x1e and 0x1c, so new card data
                        // refreshes only the two text views.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means any change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsMcbConnectedGetValueViewVISIBLEViewGONE = 0;
        String viewModelMcbDataLiveDataPayTypeText = null;
        int viewModelIsMcbConnectedGetValueViewGONEViewVISIBLE = 0;
        MutableLiveData<Boolean> viewModelIsMcbConnected = null;
        McbMainViewModel viewModel = mViewModel;
        String viewModelMcbDataLiveDataMcbCardNo = null;
        MutableLiveData<McbData> viewModelMcbDataLiveData = null;
        boolean viewModelIsMcbConnectedGetValue = false;
        McbData viewModelMcbDataLiveDataValue = null;

        // Mask 0x1e covers bits 1 to 4, so the view model values are read only when something they
        // depend on has changed.
        if ((dirtyFlags & 0x1eL) != 0) {
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMcbConnected
                    viewModelIsMcbConnected = viewModel.isMcbConnected();
                }
                // Points observed slot 1 at the current LiveData, or at nothing when the view
                // model is null, so swapping view models moves the observation to the new one.
                updateLiveDataRegistration(1, viewModelIsMcbConnected);


                if (viewModelIsMcbConnected != null) {
                    // read viewModel.isMcbConnected.getValue(), null counts as false
                    viewModelIsMcbConnectedGetValue = ViewDataBinding.safeUnbox(viewModelIsMcbConnected.getValue());
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelIsMcbConnectedGetValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.isMcbConnected.getValue() ? View.VISIBLE : View.GONE
                viewModelIsMcbConnectedGetValueViewVISIBLEViewGONE = ((viewModelIsMcbConnectedGetValue) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isMcbConnected.getValue() ? View.GONE : View.VISIBLE
                viewModelIsMcbConnectedGetValueViewGONEViewVISIBLE = ((viewModelIsMcbConnectedGetValue) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.mcbData
                    viewModelMcbDataLiveData = viewModel.getMcbData();
                }
                // Slot 2 follows the mcbData LiveData in the same way that slot 1 follows the
                // connection flag.
                updateLiveDataRegistration(2, viewModelMcbDataLiveData);


                if (viewModelMcbDataLiveData != null) {
                    // read viewModel.mcbData.getValue()
                    viewModelMcbDataLiveDataValue = viewModelMcbDataLiveData.getValue();
                }


                // If the view model, the LiveData or its value is null, both strings stay null and
                // the text views are given null.
                if (viewModelMcbDataLiveDataValue != null) {
                    // read viewModel.mcbData.getValue().mcbCardNo
                    viewModelMcbDataLiveDataMcbCardNo = viewModelMcbDataLiveDataValue.getMcbCardNo();
                    // read viewModel.mcbData.getValue().payTypeText
                    viewModelMcbDataLiveDataPayTypeText = viewModelMcbDataLiveDataValue.getPayTypeText();
                }
        }
        }
        // Bit 0x10 is set only by invalidateAll, so listeners are attached on the first pass and
        // again after each full invalidation, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnConnect.setOnClickListener(this.connectClickListener);
            this.btnDisconnect.setOnClickListener(this.disconnectClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                this.mcbConnectedContent.setVisibility(viewModelIsMcbConnectedGetValueViewVISIBLEViewGONE);
                this.mcbDisconnectedContent.setVisibility(viewModelIsMcbConnectedGetValueViewGONEViewVISIBLE);
                this.statusText.setVisibility(viewModelIsMcbConnectedGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mcbCardNoText, viewModelMcbDataLiveDataMcbCardNo);
            TextViewBindingAdapter.setText(this.textPaymentType, viewModelMcbDataLiveDataPayTypeText);
        }
        // Mask 0x18 is hit only when the view model is replaced or everything is invalidated. A
        // null view model is passed on as null too.
        if ((dirtyFlags & 0x18L) != 0) {

            mcbServiceLayout.setViewModel(viewModel);
        }
        // Runs the included layout's pending bindings right after its view model is set, so it
        // shows the new value in the same pass.
        executeBindingsOn(mcbServiceLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 is the listener on btnConnect and id 2 the one on btnDisconnect. When no view model
        // is set, the click is ignored.
        if (sourceId == 1) {
            // viewModel
            McbMainViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onConnectClick();
            }
        } else if (sourceId == 2) {
            // viewModel
            McbMainViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onDisconnectClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mcbServiceLayout
        flag 1 (0x2L): viewModel.isMcbConnected
        flag 2 (0x4L): viewModel.mcbData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): click listeners, set by invalidateAll
        flag 5 (0x20L): viewModel.isMcbConnected.getValue() is false
        flag 6 (0x40L): viewModel.isMcbConnected.getValue() is true
        flag 7 (0x80L): viewModel.isMcbConnected.getValue() is false
        flag 8 (0x100L): viewModel.isMcbConnected.getValue() is true
    flag mapping end*/
}
