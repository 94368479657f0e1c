/*
 * A static table maps eight view ids to slots. mapBindings fills a nine-slot array from the root
 * view, with slot 0 being the root, and the private constructor casts each slot into the matching
 * parent field. The layout declares no variables, so the dirty flag only records a full
 * invalidation. For the same reason, executeBindings has nothing to apply beyond clearing that
 * flag.
 */
package mvvm.poc.payment.offline.scan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

public class PaymentQrInfoMoneyFragmentBindingImpl extends PaymentQrInfoMoneyFragmentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These slot numbers decide the casts below. For example, rl_pay_qr_mpm_mny_info_bottom is
    // stored at 4, so bindings[4] becomes bottomLayout, and the top layout at 1 becomes topLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_pay_qr_mpm_mny_info_top, 1);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_amt, 2);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_won, 3);
    sViewsWithIds.put(R.id.rl_pay_qr_mpm_mny_info_bottom, 4);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_charge, 5);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_bank, 6);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_charge_amt, 7);
    sViewsWithIds.put(R.id.tv_pay_qr_mpm_mny_info_charge_won, 8);
  }

  public PaymentQrInfoMoneyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size: slot 0 for the root plus the eight ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PaymentQrInfoMoneyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the binding tag on the root layout now that it has been found. setRootTag then lets
    // the binding be looked up from the root view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock so that a write from another thread is not lost when
        // executeBindings clears the flags.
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
    // No variables exist here, so nothing is stored and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag, since there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so a change is never reported.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): invalidate all
    flag mapping end*/
}
