/*
 * Turns the inflated in-app payment info view tree into typed fields, using the slot tables built
 * once in the static block, and keeps one bit mask, mDirtyFlags, as the shared record of what
 * needs rebinding. Setters and child change callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the mask, writes the card name text when its bits say so,
 * and runs the two child bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * act on both children as well as on this binding.
 */
package mvvm.poc.payment.offline.inapp;

import android.view.View;
import mvvm.IncludeTrancekeypadBinding;
import mvvm.PocFragmentOnlinePaymentPinFido;

/**
 * Binding for the in-app payment info layout. It has 43 view slots, two included layouts and one
 * variable, the card name, which is shown in tvAccountType.
 */
public class PocFragmentInAppPaymentInfoBindingImpl extends PocFragmentInAppPaymentInfoBinding {

    /**
     * For a parent slot, lists the included layout's tag name, the slot that receives its child
     * binding and its layout resource, so mapBindings builds a child binding there instead of a
     * plain view.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices for views located by id; slots 5 to 42 come from here, while
     * slots 0 to 4 are the root, tagged views and the two includes.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // The root, slot 0, includes the keypad layout into slot 4, which becomes
        // trancekeypad.
        sIncludes.setIncludes(0, 
            new String[] {"include_trancekeypad"},
            new int[] {4},
            new int[] {kvp.jjy.ObviVik.R.layout.include_trancekeypad});
        // The view in slot 1 includes the FIDO PIN layout into slot 3, which becomes
        // pinFidoLayout.
        sIncludes.setIncludes(1, 
            new String[] {"poc_fragment_online_payment_pin_fido"},
            new int[] {3},
            new int[] {kvp.jjy.ObviVik.R.layout.poc_fragment_online_payment_pin_fido});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.rl_title, 5);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ib_close, 6);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_blank, 7);
        sViewsWithIds.put(com.tms.sdk.R.id.scrollView, 8);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_online_payment_title, 9);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_online_payment_product, 10);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_online_payment_amount, 11);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_online_payment_won, 12);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_online_payment_installment, 13);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_online_payment_pb_auth, 14);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_connect_account, 15);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.v_line_connect_account, 16);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.g_connect_account, 17);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.mny_cl_layout, 18);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.quataza_money_check_layout, 19);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.v_top_bar, 20);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.rl_pay_qr_mpm_mny_info_top, 21);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_pay_qr_mpm_mny_info_amt, 22);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_pay_qr_mpm_mny_info_won, 23);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.rl_pay_qr_mpm_mny_info_bottom, 24);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_pay_qr_mpm_mny_info_charge_and_bank, 25);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_pay_qr_mpm_mny_info_charge_amt, 26);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_pay_qr_mpm_mny_info_charge_won, 27);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_online_payment_explanation, 28);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.vp_cardlist_view, 29);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_nocard, 30);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_add_card, 31);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.cl_money_cardname, 32);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_money_cardname, 33);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.rl_online_payment_card_info, 34);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_cardno, 35);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_indicator_text, 36);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_ind_position, 37);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_ind_middle, 38);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_ind_index, 39);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.cl_money_promotion, 40);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_money_promotion_text, 41);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.b_on_money_auto_charge, 42);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;

    /**
     * mapBindings walks the tree once and returns an array indexed by slot, which the private
     * constructor turns into typed fields.
     */
    public PocFragmentInAppPaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot in the static tables and the parent's parameter order,
     * or a view lands in the wrong field or the cast fails; 2 is the count of local fields watched
     * by onFieldChange, the two child bindings.
     */
    private PocFragmentInAppPaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (mvvm.PocFragmentOnlinePaymentPinFido) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ScrollView) bindings[8]
            , (mvvm.IncludeTrancekeypadBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[29]
            );
        setContainedBinding(this.pinFidoLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tag the layout gave this view now that mapBindings has placed it in
        // the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.trancekeypad);
        // tvAccountType, slot 2, is not in the id table, so it is reached by tag and its tag is
        // cleared the same way.
        this.tvAccountType.setTag(null);
        setRootTag(root);
        // Runs last because the first bind it schedules reads tvAccountType and both child
        // bindings, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning exactly 0x8 replaces any bits, including the all-ones start value, with the
        // invalidate bit, which executeBindings treats like a card name change.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        pinFidoLayout.invalidateAll();
        trancekeypad.invalidateAll();
        requestRebind();
    }

    /**
     * True if this mask has any bit set or either child has pending work, so a change waiting only
     * in a child still counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinFidoLayout.hasPendingBindings()) {
            return true;
        }
        if (trancekeypad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the card name's id and must match the id sent by notifyPropertyChanged in
        // setCardName; any other id returns false and changes nothing.
        if (22 == variableId) {
            setCardName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the name, sets bit 0x4 under the lock, notifies observers of property 22 and requests
     * a rebind; the text view changes only when executeBindings runs, and a null name is passed on
     * to setText as is.
     */
    @Override
    public void setCardName(java.lang.String CardName) {
        this.mCardName = CardName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pinFidoLayout.setLifecycleOwner(lifecycleOwner);
        trancekeypad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the FIDO PIN child and 1 the keypad child; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFidoLayout((mvvm.PocFragmentOnlinePaymentPinFido) object, fieldId);
            case 1 :
                return onChangeTrancekeyKeypad((mvvm.IncludeTrancekeypadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFidoLayout(mvvm.PocFragmentOnlinePaymentPinFido FidoLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which executeBindings does not test, so it just keeps
        // hasPendingBindings true until the next pass clears the mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrancekeyKeypad(mvvm.IncludeTrancekeypadBinding TrancekeyKeypad, int fieldId) {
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
        // Copying and resetting under the lock means a setter that runs during this pass sets bits
        // in a fresh mask and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardName = mCardName;
        // 0xc is the card name bit 0x4 plus the invalidate bit 0x8: after construction the mask is
        // 0x8 and 0x8 & 0xc = 0x8, so the text is set; after a keypad-only change it is 0x2 and
        // 0x2 & 0xc = 0, so tvAccountType is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountType, cardName);
        }
        // The children are run on every pass whatever this mask held.
        executeBindingsOn(pinFidoLayout);
        executeBindingsOn(trancekeypad);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fidoLayout
        flag 1 (0x2L): TrancekeyKeypad
        flag 2 (0x4L): cardName
        flag 3 (0x8L): null
    flag mapping end*/
}
