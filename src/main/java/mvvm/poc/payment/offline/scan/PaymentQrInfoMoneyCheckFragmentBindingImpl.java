/*
 * Implements the money-check binding, which only locates the layout's views and binds nothing to
 * them. It has no variables and no listeners, so each binding pass simply clears the dirty mask.
 * mapBindings fills a 16-slot array once in the public constructor, and the private constructor
 * casts each slot into the matching parent field.
 */
package mvvm.poc.payment.offline.scan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

public class PaymentQrInfoMoneyCheckFragmentBindingImpl extends PaymentQrInfoMoneyCheckFragmentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to slots 1 to 15. Slot 0 is the root layout, which is located by its tag and
    // is the only view whose tag the constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_card_info, 1);
    sViewsWithIds.put(R.id.iv_selected_card_mny_check, 2);
    sViewsWithIds.put(R.id.tv_selected_cardname_mny_check, 3);
    sViewsWithIds.put(R.id.tv_selected_cardno_mny_check, 4);
    sViewsWithIds.put(R.id.ll_mpm_pb_money, 5);
    sViewsWithIds.put(R.id.tv_mpm_pb_money_amt, 6);
    sViewsWithIds.put(R.id.v_line, 7);
    sViewsWithIds.put(R.id.rl_pay_qr_mpm_mny_info_top, 8);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_amt_mny_check, 9);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_won, 10);
    sViewsWithIds.put(R.id.rl_pay_qr_mpm_mny_info_bottom_mny_check, 11);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_charge, 12);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_bank_mny_check, 13);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_charge_amt_mny_check, 14);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_charge_won, 15);
  }

  /**
   * Any nonzero value means a pass is pending; the constructor resets this to 0x1 through
   * invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PaymentQrInfoMoneyCheckFragmentBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 16 slots cover indices 0 to 15, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PaymentQrInfoMoneyCheckFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[7]
        );
    this.rootLayout.setTag(null);
    // Tags root with this binding, which is how the library later finds the binding for that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Schedules one pass even though nothing is bound, so hasPendingBindings stays true until
        // executeBindings runs.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so zeroing the mask under the lock is the whole pass, and
        // hasPendingBindings returns false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
