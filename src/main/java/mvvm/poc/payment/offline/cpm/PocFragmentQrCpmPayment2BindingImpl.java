/*
 * Maps the views of one layout into typed references, with no data variables or binding
 * expressions to evaluate. A static table gives each view id a slot in the 63-element array that
 * mapBindings fills, and the private constructor passes those slots, cast to their widget types,
 * to the superclass in its parameter order. Rebinding is driven only by the mDirtyFlags bitmask:
 * the constructor calls invalidateAll, which marks the binding dirty and requests a rebind, and
 * executeBindings just clears the mask so hasPendingBindings turns false. Every read and write of
 * the mask is synchronized on the instance.
 */
package mvvm.poc.payment.offline.cpm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public class PocFragmentQrCpmPayment2BindingImpl extends PocFragmentQrCpmPayment2Binding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Mapped slots run from 1 to 62; together with slot 0 they make up the 63 entries requested
     * from mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put fixes where a view lands in the bindings array, e.g. iv_qr_code goes to slot 5,
        // so the constructor's bindings[5] argument is that ImageView; changing a slot here
        // requires changing the matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_page_cpm_payment, 1);
        sViewsWithIds.put(R.id.ll_cpm_qr_info, 2);
        sViewsWithIds.put(R.id.ll_qrcode_bg, 3);
        sViewsWithIds.put(R.id.rl_wrap_qr_code, 4);
        sViewsWithIds.put(R.id.iv_qr_code, 5);
        sViewsWithIds.put(R.id.iv_qr_loading, 6);
        sViewsWithIds.put(R.id.tv_refresh_qr, 7);
        sViewsWithIds.put(R.id.rl_wrap_qr_timer, 8);
        sViewsWithIds.put(R.id.iv_revert_timer, 9);
        sViewsWithIds.put(R.id.btn_franchisee, 10);
        sViewsWithIds.put(R.id.btn_qr_setting, 11);
        sViewsWithIds.put(R.id.s_guide, 12);
        sViewsWithIds.put(R.id.cv_npay_overline, 13);
        sViewsWithIds.put(R.id.ll_npay_overline, 14);
        sViewsWithIds.put(R.id.iv_npay_overline, 15);
        sViewsWithIds.put(R.id.tv_npay_overline, 16);
        sViewsWithIds.put(R.id.cv_npay_bottom, 17);
        sViewsWithIds.put(R.id.ll_npay_bottom, 18);
        sViewsWithIds.put(R.id.iv_npay_bottom, 19);
        sViewsWithIds.put(R.id.tv_npay_bottom, 20);
        sViewsWithIds.put(R.id.rl_pb_info, 21);
        sViewsWithIds.put(R.id.ll_card_info_wrap_line, 22);
        sViewsWithIds.put(R.id.rl_pay_qr_mpm_mny_info, 23);
        sViewsWithIds.put(R.id.rl_pay_qr_mpm_mny_info_top, 24);
        sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_amt, 25);
        sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_won, 26);
        sViewsWithIds.put(R.id.rl_pay_qr_mpm_mny_info_bottom, 27);
        sViewsWithIds.put(R.id.iv_ic_pay_qr_mpm_mny_info_charge, 28);
        sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_charge, 29);
        sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_bank, 30);
        sViewsWithIds.put(R.id.cl_pay_qr_mpm_mny_info, 31);
        sViewsWithIds.put(R.id.iv_cpm_mny_evnt_tooltip_cmplx_ic, 32);
        sViewsWithIds.put(R.id.iv_cpm_mny_evnt_tooltip_cmplx_bg, 33);
        sViewsWithIds.put(R.id.tv_cpm_mny_evnt_tooltip_cmplx_per, 34);
        sViewsWithIds.put(R.id.tv_cpm_mny_evnt_cmplx_tooltip2, 35);
        sViewsWithIds.put(R.id.grp_cpm_mny_evnt_tooltip_cmplx, 36);
        sViewsWithIds.put(R.id.cl_pay_qr_mpm_mny_use_info, 37);
        sViewsWithIds.put(R.id.rl_pay_qr_mpm_mny_use_info, 38);
        sViewsWithIds.put(R.id.cb_mpm_mny_use, 39);
        sViewsWithIds.put(R.id.tv_mpm_mny_use_amt, 40);
        sViewsWithIds.put(R.id.tv_mpm_mny_use_amt_won, 41);
        sViewsWithIds.put(R.id.btn_mpm_mny_use_amt, 42);
        sViewsWithIds.put(R.id.money_tooltip_desc, 43);
        sViewsWithIds.put(R.id.tooltip_group, 44);
        sViewsWithIds.put(R.id.tooltip, 45);
        sViewsWithIds.put(R.id.btn_tooltip_close, 46);
        sViewsWithIds.put(R.id.ic_down_arrow, 47);
        sViewsWithIds.put(R.id.cpm_warn_rl_info, 48);
        sViewsWithIds.put(R.id.cpm_warn_ic_info, 49);
        sViewsWithIds.put(R.id.cpm_warn_tv_desc1, 50);
        sViewsWithIds.put(R.id.cpm_warn_tv_desc2, 51);
        sViewsWithIds.put(R.id.cpm_warn_ic_refresh, 52);
        sViewsWithIds.put(R.id.cpm_warn_tv_desc3, 53);
        sViewsWithIds.put(R.id.rl_yoori_tooltip_group, 54);
        sViewsWithIds.put(R.id.yoori_tooltip, 55);
        sViewsWithIds.put(R.id.ib_yoori_tooltip_close, 56);
        sViewsWithIds.put(R.id.rl_page_cpm_full_qr, 57);
        sViewsWithIds.put(R.id.rl_include_close_btn, 58);
        sViewsWithIds.put(R.id.btn_close_qr_full, 59);
        sViewsWithIds.put(R.id.rl_wrap_full_qr, 60);
        sViewsWithIds.put(R.id.rl_homekey_image, 61);
        sViewsWithIds.put(R.id.ml_splash_logo, 62);
    }

    /**
     * Bitmask of pending work: -1 sets every bit before the constructor narrows it to 0x1 through
     * invalidateAll, and 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and collects its views into a 63-slot array, using sViewsWithIds
     * to place views by id; the private constructor then unpacks that array.
     */
    public PocFragmentQrCpmPayment2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private PocFragmentQrCpmPayment2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor exactly, and each cast reads the
        // slot given in sViewsWithIds, e.g. bindings[59] is btn_close_qr_full and bindings[10] is
        // btn_franchisee. The 0 is the local field count, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[59]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageButton) bindings[46]
            , (android.widget.CheckBox) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (android.widget.ImageButton) bindings[56]
            , (android.view.View) bindings[47]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (mvvm.poc.view.MatchLayout) bindings[62]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[55]
            );
        // Clears this view's tag after the views have been collected into the bindings array;
        // payeeRow is a superclass field.
        this.payeeRow.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field and tag is in place.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, then asks the framework to schedule executeBindings; requestRebind is
     * called outside the synchronized block, so the scheduling does not hold this instance's lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, e.g. from construction until the first executeBindings; no
     * child bindings are consulted here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps no variables: the id and value are ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero local fields passed to the superclass there is nothing to observe, so this reports
     * that no field change needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies nothing to the views; it only resets the mask to 0 under the lock, which is what
     * makes hasPendingBindings return false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
