/*
 * Binds the push-alert settings screen. It keeps four bindable variables and records which ones
 * changed as bits in mDirtyFlags. On executeBindings it applies only the view updates those bits
 * call for. setMyDataMem drives the visibility of five my-data views and setDevicePushInduce
 * drives pushInduceLayout, while a full invalidate (bit 0x10) also installs three click listeners.
 * Each click reaches _internalCallbackOnClick with its source id, which reads the current view
 * model and the matching switch and passes the switch state to updatePushAlert. Setters and
 * executeBindings share mDirtyFlags under a lock on this binding.
 */
package mvvm.poc.setting;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;
import unnamed.PushAlertViewModel;

/**
 * Implements ClickCallbackHandler so the three listeners made in the constructor can route every
 * click back into this instance by a numeric id.
 */
public class PocSetAlertActivityBindingImpl extends PocSetAlertActivityBinding implements ClickCallbackHandler {

    /**
     * There are no included layouts, so mapBindings receives null for this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, filling slots 10 to 65; slots 0 to
        // 9 have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.tv_label_push_induce, 11);
        sViewsWithIds.put(R.id.tv_card_alarm, 12);
        sViewsWithIds.put(R.id.cl_card_alerts, 13);
        sViewsWithIds.put(R.id.cl_use_card, 14);
        sViewsWithIds.put(R.id.tv_label_pay_approval_alerts1, 15);
        sViewsWithIds.put(R.id.iv_use_card_arrow, 16);
        sViewsWithIds.put(R.id.tv_label_pay_approval_alerts2, 17);
        sViewsWithIds.put(R.id.divide_line_card_1, 18);
        sViewsWithIds.put(R.id.cl_bill_card, 19);
        sViewsWithIds.put(R.id.tv_label_pay_bill_alerts1, 20);
        sViewsWithIds.put(R.id.iv_bill_card_arrow, 21);
        sViewsWithIds.put(R.id.tv_label_pay_bill_alerts2, 22);
        sViewsWithIds.put(R.id.cl_card_benefit, 23);
        sViewsWithIds.put(R.id.divide_line_card_benefit, 24);
        sViewsWithIds.put(R.id.tv_label_card_benefit_alerts1, 25);
        sViewsWithIds.put(R.id.iv_card_benefit_arrow, 26);
        sViewsWithIds.put(R.id.tv_label_card_benefit_alerts2, 27);
        sViewsWithIds.put(R.id.cl_card_goal, 28);
        sViewsWithIds.put(R.id.divide_line_card_2, 29);
        sViewsWithIds.put(R.id.tv_label_pay_goal_alerts1, 30);
        sViewsWithIds.put(R.id.iv_goal_arrow, 31);
        sViewsWithIds.put(R.id.tv_label_pay_goal_alerts2, 32);
        sViewsWithIds.put(R.id.cl_card_open_pay, 33);
        sViewsWithIds.put(R.id.divide_line_card_3, 34);
        sViewsWithIds.put(R.id.tv_label_open_pay_alerts1, 35);
        sViewsWithIds.put(R.id.iv_open_pay_arrow, 36);
        sViewsWithIds.put(R.id.tv_label_open_pay_alerts2, 37);
        sViewsWithIds.put(R.id.cl_benefit_alerts_title, 38);
        sViewsWithIds.put(R.id.tv_benefit_alarm, 39);
        sViewsWithIds.put(R.id.cl_benefit_alerts, 40);
        sViewsWithIds.put(R.id.tv_label_alerts_benefit, 41);
        sViewsWithIds.put(R.id.sw_push_marketing, 42);
        sViewsWithIds.put(R.id.tv_label_message_01, 43);
        sViewsWithIds.put(R.id.tv_mydata_alarm, 44);
        sViewsWithIds.put(R.id.tv_label_pay_stock_alerts1, 45);
        sViewsWithIds.put(R.id.sw_push_stock, 46);
        sViewsWithIds.put(R.id.tv_label_pay_stock_alerts2, 47);
        sViewsWithIds.put(R.id.tv_label_look_detail_stock, 48);
        sViewsWithIds.put(R.id.tv_label_withdraw_alerts1, 49);
        sViewsWithIds.put(R.id.sw_push_withdraw, 50);
        sViewsWithIds.put(R.id.tv_label_withdraw_alerts2, 51);
        sViewsWithIds.put(R.id.bottom_desc_layout1, 52);
        sViewsWithIds.put(R.id.iv_image1, 53);
        sViewsWithIds.put(R.id.tv_label_message_08, 54);
        sViewsWithIds.put(R.id.iv_image2, 55);
        sViewsWithIds.put(R.id.tv_label_message_09, 56);
        sViewsWithIds.put(R.id.tv_detail, 57);
        sViewsWithIds.put(R.id.v_line, 58);
        sViewsWithIds.put(R.id.iv_image3, 59);
        sViewsWithIds.put(R.id.tv_label_message_10, 60);
        sViewsWithIds.put(R.id.llMarketingAgree, 61);
        sViewsWithIds.put(R.id.tvMarketingAgreeDate, 62);
        sViewsWithIds.put(R.id.tvMarketingAgreeTitle, 63);
        sViewsWithIds.put(R.id.tvMarketingAgreeDetail, 64);
        sViewsWithIds.put(R.id.title_view, 65);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback field holds a listener tagged with the source id that _internalCallbackOnClick
     * switches on: 1 is marketing, 2 is stock and 3 is withdraw.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * 66 is the length of the bindings array, one slot for each index 0 through 65 used in
     * sViewsWithIds and in the super call.
     */
    public PocSetAlertActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass constructor takes, in its parameter order;
     * the 0 passed first is the local field count, so no observable fields are tracked, which
     * matches onFieldChange returning false.
     */
    private PocSetAlertActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.ScrollView) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[42]
            , (androidx.appcompat.widget.SwitchCompat) bindings[46]
            , (androidx.appcompat.widget.SwitchCompat) bindings[50]
            , (mvvm.tools.view.TitleView) bindings[65]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
        );
        // Clears the tags on the bound views now that mapBindings has located them.
        this.pushInduceLayout.setTag(null);
        this.myDataAlertsLayout.setTag(null);
        this.stockAlertsLayout.setTag(null);
        this.myDataTitleLayout.setTag(null);
        this.withdrawAlertsLayout.setTag(null);
        this.myDataDivideLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.marketingClickView.setTag(null);
        this.stockClickView.setTag(null);
        this.withdrawClickView.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        // The number given to each listener comes back as sourceId in _internalCallbackOnClick, so
        // it must match the cases there.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Marks everything dirty and schedules the first binding pass, which is the pass that
        // installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces the initial all-ones value. Every test mask in
                // executeBindings (0x11, 0x14, 0x10) includes 0x10, so this one bit forces every
                // view update.
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row are applied in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits that lead to no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id falls through to false, so the caller can tell the layout has no
        // such variable. Each known id is the same one the matching setter passes to
        // notifyPropertyChanged.
        if (53 == variableId) {
            setMyDataMem((java.lang.Boolean) variable);
        }
        else if (59 == variableId) {
            setPushType((mvvm.poc.setting.PushType) variable);
        }
        else if (32 == variableId) {
            setDevicePushInduce((java.lang.Boolean) variable);
        }
        else if (65 == variableId) {
            setViewModel((unnamed.PushAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyDataMem(@Nullable java.lang.Boolean MyDataMem) {
        this.mMyDataMem = MyDataMem;
        synchronized(this) {
            // Bit 0x1 selects the my-data visibility update. For example, setMyDataMem(true)
            // leaves flags at 0x1: the 0x11 tests pass, the five views turn VISIBLE, and the 0x14
            // and 0x10 blocks are skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setPushType(@Nullable mvvm.poc.setting.PushType pushType) {
        this.mPushType = pushType;
        synchronized(this) {
            // Bit 0x2 leads to no view update in executeBindings; mPushType is read only when a
            // click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setDevicePushInduce(@Nullable java.lang.Boolean DevicePushInduce) {
        this.mDevicePushInduce = DevicePushInduce;
        synchronized(this) {
            // Bit 0x4 pairs with 0x10 in the 0x14 mask that controls pushInduceLayout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable unnamed.PushAlertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model causes no view update either. Clicks read mViewModel at the moment
            // they happen, so a newly set model applies from the next click onward.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because the binding was built with zero observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean myDataMem = this.mMyDataMem;
        int devicePushInduceViewGONEViewVISIBLE = 0;
        java.lang.Boolean devicePushInduce = this.mDevicePushInduce;
        int myDataMemViewGONEViewVISIBLE = 0;
        PushAlertViewModel viewModel = this.mViewModel;

        // Runs when myDataMem changed or everything was invalidated; safeUnbox turns null into
        // false, so a null value hides the views.
        if ((dirtyFlags & 0x11L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(myDataMem)
                boolean myDataMem_boolean = androidx.databinding.ViewDataBinding.safeUnbox(myDataMem);
            // The 0x40 and 0x20 bits go only into the local copy of the flags and are discarded
            // when the method returns.
            if((dirtyFlags & 0x11L) != 0) {
                if(myDataMem_boolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(myDataMem) ? View.VISIBLE : View.GONE
                myDataMemViewGONEViewVISIBLE = ((myDataMem_boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same pattern for devicePushInduce with mask 0x14: true gives VISIBLE, while
        // false or null gives GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(devicePushInduce)
                boolean devicePushInduce_boolean = androidx.databinding.ViewDataBinding.safeUnbox(devicePushInduce);
            if((dirtyFlags & 0x14L) != 0) {
                if(devicePushInduce_boolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(devicePushInduce) ? View.VISIBLE : View.GONE
                devicePushInduceViewGONEViewVISIBLE = ((devicePushInduce_boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view write is guarded by its own mask, so a change to one variable leaves the other
        // variable's views untouched.
        if ((dirtyFlags & 0x14L) != 0) {

            this.pushInduceLayout.setVisibility(devicePushInduceViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // All five my-data views share one visibility value, so they always show or hide
            // together.
            this.myDataAlertsLayout.setVisibility(myDataMemViewGONEViewVISIBLE);
            this.stockAlertsLayout.setVisibility(myDataMemViewGONEViewVISIBLE);
            this.myDataTitleLayout.setVisibility(myDataMemViewGONEViewVISIBLE);
            this.withdrawAlertsLayout.setVisibility(myDataMemViewGONEViewVISIBLE);
            this.myDataDivideLine.setVisibility(myDataMemViewGONEViewVISIBLE);
        }
        // Listeners are installed only on a full invalidate because they do not depend on any
        // variable.
        if ((dirtyFlags & 0x10L) != 0) {

            this.marketingClickView.setOnClickListener(mCallback1);
            this.stockClickView.setOnClickListener(mCallback2);
            this.withdrawClickView.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        unnamed.PushAlertViewModel viewModel = null;
        // pushType
        mvvm.poc.setting.PushType pushType = null;



        // sourceId is the number given to BindingClickListener in the constructor; an id outside 1
        // to 3 matches no case and does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;
                // pushType
                pushType = mPushType;


                // A click that arrives while no view model is set is dropped without any effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Sends the switch's checked state as it is at click time, together with the
                    // root's context, the clicked view and the fixed WITHDRAW type.
                    if((this.withdrawSwitch) != (null)) {

                        this.withdrawSwitch.isChecked();

                        viewModel.updatePushAlert(getRoot().getContext(), mvvm.poc.setting.PushType.WITHDRAW, this.withdrawSwitch.isChecked(), callbackArg_0);
                    }
                }
                break;
            }
            // The marketing click (source id 1) reports marketingSwitch with PushType.MARKETING.
            case 1: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;
                // pushType
                pushType = mPushType;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if((this.marketingSwitch) != (null)) {

                        this.marketingSwitch.isChecked();

                        viewModel.updatePushAlert(getRoot().getContext(), mvvm.poc.setting.PushType.MARKETING, this.marketingSwitch.isChecked(), callbackArg_0);
                    }
                }
                break;
            }
            // The stock click (source id 2) reports stockSwitch with PushType.STOCK.
            case 2: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;
                // pushType
                pushType = mPushType;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if((this.stockSwitch) != (null)) {

                        this.stockSwitch.isChecked();

                        viewModel.updatePushAlert(getRoot().getContext(), mvvm.poc.setting.PushType.STOCK, this.stockSwitch.isChecked(), callbackArg_0);
                    }
                }
                break;
            }
        }
    }

}
