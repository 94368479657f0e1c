/*
 * Turns the inflated offline payment info view tree into the parent's typed fields through the
 * slot tables built once in the static block. This binding holds no value of its own to write, so
 * its bit mask mDirtyFlags only tracks whether a pass is pending. Child change callbacks and
 * invalidateAll set bits, hasPendingBindings reads them together with both children, and
 * executeBindings clears them and runs the FIDO PIN and keypad child bindings. The lifecycle owner
 * and invalidation are passed on to both children.
 */
package mvvm.poc.payment.offline.inapp;

import android.view.View;
import mvvm.IncludeTrancekeypadBinding;
import mvvm.PocFragmentOnlinePaymentPinFido;

public class PocFragmentOfflinePaymentInfoBindingImpl extends PocFragmentOfflinePaymentInfoBinding {

    /**
     * Root slot 0 takes the keypad include into slot 3 and slot 1 takes the FIDO PIN include into
     * slot 2, so each include's child binding lands in the array at that slot.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 24; slots 0 and 1 are the root and the layout holding the PIN
     * include, found by tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"include_trancekeypad"},
            new int[] {3},
            new int[] {kvp.jjy.ObviVik.R.layout.include_trancekeypad});
        sIncludes.setIncludes(1, 
            new String[] {"poc_fragment_online_payment_pin_fido"},
            new int[] {2},
            new int[] {kvp.jjy.ObviVik.R.layout.poc_fragment_online_payment_pin_fido});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.rl_title, 4);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ib_close, 5);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_blank, 6);
        sViewsWithIds.put(com.tms.sdk.R.id.scrollView, 7);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.rl_add_card, 8);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_label_add_card, 9);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_card_mny_info, 10);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_hce_card_pb_mny_amt, 11);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.rl_pay_qr_mpm_mny_info_bottom, 12);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_pay_qr_mpm_mny_info_charge, 13);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_cardlist_guide, 14);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.vp_cardlist_view, 15);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_nocard, 16);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.iv_nocard, 17);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.rl_offline_payment_card_info, 18);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_cardname, 19);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_cardno, 20);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.ll_indicator_text, 21);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_position, 22);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_label_slash, 23);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_index, 24);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;

    public PocFragmentOfflinePaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 25 slot entries in one walk of the tree, and the private
        // constructor casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private PocFragmentOfflinePaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match both the static tables and the parent's parameter order; for
        // example slot 2 must be the FIDO PIN binding and slot 3 the keypad binding, or the casts
        // fail. The 2 is the number of local fields, the two children, watched by onFieldChange.
        super(bindingComponent, root, 2
            , (mvvm.PocFragmentOnlinePaymentPinFido) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ScrollView) bindings[7]
            , (mvvm.IncludeTrancekeypadBinding) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        setContainedBinding(this.fidoPinLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tag now that the view has its slot; mboundView1 below is cleared the
        // same way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.trancekeypadLayout);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Called after every field is set, since it touches both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is an invalidate bit with no view of its own to update; it replaces the
                // all-ones start value so that hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        fidoPinLayout.invalidateAll();
        trancekeypadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own mask is checked first, then each child, so a change pending only in a child
        // still counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fidoPinLayout.hasPendingBindings()) {
            return true;
        }
        if (trancekeypadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fidoPinLayout.setLifecycleOwner(lifecycleOwner);
        trancekeypadLayout.setLifecycleOwner(lifecycleOwner);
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
        // Only fieldId 0 sets bit 0x1, which keeps a pass pending; onChangeTrancekeyKeypad does
        // the same with bit 0x2.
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
        synchronized(this) {
            // With no own views to write, the pass only resets the mask: after invalidateAll the
            // mask goes from 0x4 to 0, and hasPendingBindings then depends only on the children.
            mDirtyFlags = 0;
        }
        // The children are run on every pass whatever the mask held.
        executeBindingsOn(fidoPinLayout);
        executeBindingsOn(trancekeypadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fidoLayout
        flag 1 (0x2L): TrancekeyKeypad
        flag 2 (0x4L): null
    flag mapping end*/
}
