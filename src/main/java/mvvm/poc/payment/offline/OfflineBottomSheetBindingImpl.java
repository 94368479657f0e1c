/*
 * Concrete binding for the offline dialog container layout. A static table maps 22 view ids to
 * array slots, mapBindings collects those views plus the root into a 23-slot array, and the
 * private constructor casts each slot and hands it to the parent in the parent's field order. No
 * variables or observed fields exist, so the dirty flag only records a requested rebind that
 * executeBindings clears.
 */
package mvvm.poc.payment.offline;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public class OfflineBottomSheetBindingImpl extends OfflineBottomSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table; for example R.id.tv_cardname maps to slot 8, which the constructor casts to
   * TextView and passes as cardNameText. Slot 0 has no id entry because it holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_dialog_btn, 1);
    sViewsWithIds.put(R.id.iv_dialog_btn, 2);
    sViewsWithIds.put(R.id.cl_tabs, 3);
    sViewsWithIds.put(R.id.tabs, 4);
    sViewsWithIds.put(R.id.cl_bottom_bidden, 5);
    sViewsWithIds.put(R.id.cl_card_name, 6);
    sViewsWithIds.put(R.id.iv_card_badge_yoori, 7);
    sViewsWithIds.put(R.id.tv_cardname, 8);
    sViewsWithIds.put(R.id.ib_cardlist, 9);
    sViewsWithIds.put(R.id.cl_membership, 10);
    sViewsWithIds.put(R.id.tv_membership, 11);
    sViewsWithIds.put(R.id.ib_membership_onoff, 12);
    sViewsWithIds.put(R.id.tv_open_pay, 13);
    sViewsWithIds.put(R.id.cl_nfc_card_name, 14);
    sViewsWithIds.put(R.id.iv_nfc_card_badge_yoori, 15);
    sViewsWithIds.put(R.id.tv_nfc_card_name, 16);
    sViewsWithIds.put(R.id.ib_nfc_card_list, 17);
    sViewsWithIds.put(R.id.tv_nfc_now_pay, 18);
    sViewsWithIds.put(R.id.ib_nfc_now_pay_onoff, 19);
    sViewsWithIds.put(R.id.card_info_group, 20);
    sViewsWithIds.put(R.id.nfc_card_info_group, 21);
    sViewsWithIds.put(R.id.dialog_container, 22);
  }

  public OfflineBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the root plus the 22 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private OfflineBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's field order, not slot order: bindings[0] becomes
    // rootLayout, bindings[20] (card_info_group) becomes the Group cardInfoGroup and bindings[5]
    // (cl_bottom_bidden) becomes bottomBiddenLayout.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageButton) bindings[12]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageButton) bindings[19]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[21]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[13]
        );
    // The root is the parent's rootLayout field; its plain tag is cleared before setRootTag stores
    // this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first executeBindings pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * The flag is read under the same lock that invalidateAll and executeBindings write it under.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No view is updated here; only the dirty flags are reset.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
