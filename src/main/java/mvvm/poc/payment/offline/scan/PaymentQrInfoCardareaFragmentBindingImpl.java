/*
 * Implements the card-area binding. It locates the layout's views once, keeps a bitmask of pending
 * changes, and on each binding pass wires the confirm button and the select check box to the
 * current PaymentEventHandler. setView and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the mask under the object lock, then updates only the
 * listeners whose bits are set. mCallback1 is built with this binding and id 1, and
 * _internalCallbackOnClick reads mView when the click happens, so a handler swapped later is used
 * without rebuilding the click listener.
 */
package mvvm.poc.payment.offline.scan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

import unnamed.BindingClickListener;
import unnamed.CheckBoxStateBinder;
import unnamed.ClickCallbackHandler;
import unnamed.PaymentEventHandler;

public class PaymentQrInfoCardareaFragmentBindingImpl extends PaymentQrInfoCardareaFragmentBinding implements ClickCallbackHandler {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps layout ids to slots 3 to 26 of the bindings array. Slots 0 to 2 are absent because the
    // root layout, the check box and the confirm button are located by their tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.v_mpm_top_bar, 3);
    sViewsWithIds.put(R.id.ll_mpm_mny_use, 4);
    sViewsWithIds.put(R.id.tv_mpm_mny_use_amt, 5);
    sViewsWithIds.put(R.id.tv_mpm_mny_use_amt_won, 6);
    sViewsWithIds.put(R.id.cl_mpm_mny_evnt_tooltip_ic, 7);
    sViewsWithIds.put(R.id.iv_mpm_mny_evnt_tooltip_ic, 8);
    sViewsWithIds.put(R.id.iv_mpm_mny_evnt_tooltip_bg, 9);
    sViewsWithIds.put(R.id.tv_mpm_mny_evnt_tooltip_per, 10);
    sViewsWithIds.put(R.id.tv_cpm_mny_evnt_cmplx_tooltip2, 11);
    sViewsWithIds.put(R.id.ll_card_info, 12);
    sViewsWithIds.put(R.id.iv_selected_card, 13);
    sViewsWithIds.put(R.id.tv_selected_cardname, 14);
    sViewsWithIds.put(R.id.tv_selected_cardno, 15);
    sViewsWithIds.put(R.id.ll_mpm_pb_money, 16);
    sViewsWithIds.put(R.id.tv_mpm_pb_money_amt, 17);
    sViewsWithIds.put(R.id.group_payment_info_upi_pay, 18);
    sViewsWithIds.put(R.id.v_line, 19);
    sViewsWithIds.put(R.id.tv_amount_price_title, 20);
    sViewsWithIds.put(R.id.tv_amount_price_currency, 21);
    sViewsWithIds.put(R.id.tv_amount_price, 22);
    sViewsWithIds.put(R.id.tv_tip_fee_title, 23);
    sViewsWithIds.put(R.id.tv_tip_fee_currency, 24);
    sViewsWithIds.put(R.id.tv_tip_fee_price, 25);
    sViewsWithIds.put(R.id.space, 26);
  }
  // cached check listener, reused across rebinds
  @Nullable
  private CheckBoxStateBinder mViewCheckBinder;
  /**
   * Bit 0x1 is raised by setView and bit 0x2 by invalidateAll. The all-ones starting value is
   * replaced with 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final android.view.View.OnClickListener mCallback1;

  public PaymentQrInfoCardareaFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 27 slots, one for each index from 0 to 26 that the private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private PaymentQrInfoCardareaFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.CheckBox) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[18]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Space) bindings[26]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[23]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[3]
        );
    // Clears the marker tags on the three tag-located views now that mapping is done, then tags
    // root as belonging to this binding.
    this.confirmButton.setTag(null);
    this.selectCheckBox.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, because 0x2 already causes both listeners to be set; any
        // pending 0x1 work is covered, since the 0x3 mask includes both bits.
        mDirtyFlags = 0x2L;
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
    // Only id 64 is recognised, and it is the same id setView passes to notifyPropertyChanged. Any
    // other id returns false, which tells the caller this layout has no such variable.
    if (64 == variableId) {
      setView((PaymentEventHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setView(@Nullable PaymentEventHandler View) {
    this.mView = View;
    synchronized(this) {
      // Example: after the first pass the mask is 0. setView makes it 0x1, so the next pass
      // rebuilds the check-box listener but leaves the confirm button's click listener as it is.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed in one locked step. A setView that arrives during this
        // pass therefore sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentEventHandler view = mView;
        CheckBoxStateBinder checkBinder = null;

        // Either bit rebuilds the check-box listener. A null view yields a null listener;
        // otherwise the one cached CheckBoxStateBinder is reused and given the new view, so no
        // binder is allocated per rebind.
        if ((dirtyFlags & 0x3L) != 0) {
                // read the check listener bound to view
                checkBinder = (view) == null ? null : (((mViewCheckBinder == null ? (mViewCheckBinder = new CheckBoxStateBinder()) : mViewCheckBinder).setValue(view)));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Because the second listener argument is null, the adapter installs checkBinder
            // directly as the OnCheckedChangeListener, or removes the listener when checkBinder is
            // null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)checkBinder, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewJavaLangObjectNull = false;
        PaymentEventHandler view = mView;

        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.onConfirmClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
