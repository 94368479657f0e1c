/*
 * Builds the concrete money-card binding from static tables that say which slot of a 45-entry
 * array each view or included layout fills. The constructor fills that array from the inflated
 * tree and passes the slots to the parent. Changes are recorded as bits in mDirtyFlags: bit 0 and
 * bit 1 for the two nested bindings, bit 2 for the selected card and bit 3 for a full
 * invalidation. executeBindings takes and clears those bits under the instance lock. When the card
 * or full-invalidation bit is set, it passes the card's item list to the RecyclerView adapter
 * helper, and it then runs both nested bindings. Invalidation, pending-work checks and the
 * lifecycle owner are forwarded to the nested bindings as well.
 */
package mvvm.poc.bottomsheet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kvp.jjy.ObviVik.R;

import unnamed.BindingAdapters;
import unnamed.CardDetail;

public class BottomSheetMoneyCardLayerBindingImpl extends BottomSheetMoneyCardLayerBinding {

  /**
   * This tells the mapping step which slots hold included layouts rather than plain views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * This maps view ids to slot numbers for views located by id during mapping.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 45 slots are laid out as follows: 0 is the root, 1 is the RecyclerView, 2 and 3 are the
    // included layouts, and 4 through 44 are the views listed in sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(45);
    // Both includes are children of slot 0. The three arrays pair up by position, so the error
    // layout goes to slot 2 and the loading layout to slot 3.
    sIncludes.setIncludes(0, 
            new String[] {"fragment_bottom_sheet_card_layer_err", "fragment_bottom_sheet_card_layer_loding"},
            new int[] {2, 3},
            new int[] {R.layout.fragment_bottom_sheet_card_layer_err,
                R.layout.fragment_bottom_sheet_card_layer_loding});
    // The root and the RecyclerView are not in this table, so the mapping step finds them by
    // another route than their ids.
    sViewsWithIds = new SparseIntArray();
    // This id is taken from a different R class than the others. The table keys on the integer
    // value only, so the lookup works as long as that value matches the id in the layout.
    sViewsWithIds.put(com.igaworks.ssp.R.id.content_container, 4);
    sViewsWithIds.put(R.id.space_top, 5);
    sViewsWithIds.put(R.id.include_usage, 6);
    sViewsWithIds.put(R.id.cv_usage, 7);
    sViewsWithIds.put(R.id.cl_usage_layout, 8);
    sViewsWithIds.put(R.id.title_usage_amount, 9);
    sViewsWithIds.put(R.id.usage_amount, 10);
    sViewsWithIds.put(R.id.usage_amount_won, 11);
    sViewsWithIds.put(R.id.iv_useage_amount, 12);
    sViewsWithIds.put(R.id.v_useage_amount, 13);
    sViewsWithIds.put(R.id.cl_benefits_received, 14);
    sViewsWithIds.put(R.id.tv_benefits_received, 15);
    sViewsWithIds.put(R.id.ll_first_menu, 16);
    sViewsWithIds.put(R.id.iv_first_menu, 17);
    sViewsWithIds.put(R.id.tv_first_menu, 18);
    sViewsWithIds.put(R.id.ll_sec_menu, 19);
    sViewsWithIds.put(R.id.iv_sec_menu, 20);
    sViewsWithIds.put(R.id.tv_sec_menu, 21);
    sViewsWithIds.put(R.id.space_top_1, 22);
    sViewsWithIds.put(R.id.include_pb_money, 23);
    sViewsWithIds.put(R.id.cv_pb_money, 24);
    sViewsWithIds.put(R.id.cl_mny_check_layout, 25);
    // Slot 26 is filled from this id and is passed to the parent as ivPaybooMnyLogo.
    sViewsWithIds.put(R.id.iv_quataza_mny_logo, 26);
    sViewsWithIds.put(R.id.cl_money_value, 27);
    sViewsWithIds.put(R.id.tv_mny_check_balance, 28);
    sViewsWithIds.put(R.id.tv_mny_check_balance_won, 29);
    sViewsWithIds.put(R.id.iv_money_arrow, 30);
    sViewsWithIds.put(R.id.v_line, 31);
    sViewsWithIds.put(R.id.iv_mny_check_charge, 32);
    sViewsWithIds.put(R.id.iv_mny_check_atm, 33);
    sViewsWithIds.put(R.id.cl_mny_check_auto_charge_off, 34);
    sViewsWithIds.put(R.id.ic_won_mark, 35);
    sViewsWithIds.put(R.id.tv_auto_charge_un_use_txt, 36);
    sViewsWithIds.put(R.id.btn_auto_charge_un_use_more, 37);
    sViewsWithIds.put(R.id.cl_mny_check_auto_charge_on, 38);
    sViewsWithIds.put(R.id.tv_mny_check_auto_charge_on, 39);
    sViewsWithIds.put(R.id.ic_mny_check_auto_charge_on, 40);
    sViewsWithIds.put(R.id.v_vline, 41);
    sViewsWithIds.put(R.id.tv_mny_check_auto_charge_bank, 42);
    sViewsWithIds.put(R.id.btn_auto_charge_on_more, 43);
    sViewsWithIds.put(R.id.space_top_2, 44);
  }

  /**
   * mapBindings walks the root's view tree once and fills a 45-entry array using the two static
   * tables. The private constructor then unpacks that array.
   */
  public BottomSheetMoneyCardLayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }
  private BottomSheetMoneyCardLayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match the slot given in sViewsWithIds or sIncludes, and the argument
    // order must match the parent constructor. For example, slot 43 becomes btnAutoChargeOnMore
    // and slot 0 becomes rootLayout. The 2 is the local field count, meaning the two nested
    // bindings observed as local fields 0 and 1.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[43]
        , (android.widget.ImageView) bindings[37]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[24]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.ImageView) bindings[40]
        , (android.widget.ImageView) bindings[35]
        , (mvvm.main.FragmentBottomSheetCardLayerErrBinding) bindings[2]
        , (mvvm.main.FragmentBottomSheetCardLayerLoadingBinding) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.Button) bindings[33]
        , (android.widget.Button) bindings[32]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.Space) bindings[5]
        , (android.widget.Space) bindings[22]
        , (android.widget.Space) bindings[44]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[31]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[41]
        );
    // This registers the nested bindings in order, as local fields 0 and 1. Their change events
    // then arrive through onFieldChange.
    setContainedBinding(this.includeCardLayerErr);
    setContainedBinding(this.includeCardLayerLoading);
    // These two views were matched through their tags rather than ids, so the tags are cleared
    // once the views are captured.
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    // This stores this binding on the root view so that a later lookup from that view returns this
    // instance.
    setRootTag(root);
    // This schedules the first full bind, so the card items and nested layouts are applied even if
    // no card is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The plain assignment replaces any earlier bits with the full-invalidation bit 0x8. That
      // bit alone passes the 0xc test in executeBindings.
      mDirtyFlags = 0x8L;
    }
    // Without these calls the nested layouts would keep their old state after a full invalidation.
    includeCardLayerErr.invalidateAll();
    includeCardLayerLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Own bits are checked first, then each nested binding, so work queued only in a nested
      // layout still counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeCardLayerErr.hasPendingBindings()) {
      return true;
    }
    if (includeCardLayerLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 60 is handled, the same id passed to notifyPropertyChanged in the setter. A
    // value that is not a CardDetail throws ClassCastException here. Any other id returns false to
    // signal that the layout has no such variable.
    if (60 == variableId) {
      setSelCardDtl((CardDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelCardDtl(@Nullable CardDetail SelCardDtl) {
    // The field is written before the flag is set, so the next executeBindings reads the new card.
    this.mSelCardDtl = SelCardDtl;
    synchronized(this) {
      // OR-ing keeps bits that are already pending. For example, 0x1 becomes 0x5, so neither
      // change is lost.
      mDirtyFlags |= 0x4L;
    }
    // This tells property observers that id 60 changed, and the following call then schedules the
    // rebind.
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is passed to both nested bindings so that any lifecycle-aware values inside them
    // observe the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    includeCardLayerErr.setLifecycleOwner(lifecycleOwner);
    includeCardLayerLoading.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow registration order, 0 for the error binding and 1 for the loading
    // binding. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeCardLayerErr((mvvm.main.FragmentBottomSheetCardLayerErrBinding) object, fieldId);
      case 1 :
        return onChangeIncludeCardLayerLoding((mvvm.main.FragmentBottomSheetCardLayerLoadingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeCardLayerErr(mvvm.main.FragmentBottomSheetCardLayerErrBinding IncludeCardLayerErr, int fieldId) {
    switch (fieldId) {
      // field id 0 stands for all properties
      case 0: {
        // Only an all-properties change marks bit 0 dirty. Other field ids return false and leave
        // the flags untouched.
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIncludeCardLayerLoding(mvvm.main.FragmentBottomSheetCardLayerLoadingBinding IncludeCardLayerLoding, int fieldId) {
    switch (fieldId) {
      // field id 0 stands for all properties
      case 0: {
        synchronized(this) {
          // This mirrors the error case but sets bit 1 (0x2) for the loading binding.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and reset in one locked step. A setter that runs while this method is
    // working then sets fresh bits for the next pass instead of having them wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List mSelCardDtlItems = null;
    // The card is read once into a local, so both uses below see the same reference.
    unnamed.CardDetail selCardDtl = mSelCardDtl;

    // 0xc combines bit 2 (card) with bit 3 (all). After invalidateAll the flags are 0x8, and 0x8 &
    // 0xc is 0x8, so the items are read. If only a nested binding changed, the flags are 0x1, 0x1
    // & 0xc is 0, and this step is skipped.
    if ((dirtyFlags & 0xcL) != 0) {



                // With a null card, the item list stays null and null is what reaches setItems.
                if (selCardDtl != null) {
                    // read selCardDtl.items
                    mSelCardDtlItems = selCardDtl.getItems();
                }
    }
    // This repeats the same mask test, so the adapter helper runs only on passes that recomputed
    // the item list.
    if ((dirtyFlags & 0xcL) != 0) {
      BindingAdapters.setItems(this.recyclerView, mSelCardDtlItems);
    }
    // Both nested bindings are executed on every pass, whichever bits were set here.
    executeBindingsOn(includeCardLayerErr);
    executeBindingsOn(includeCardLayerLoading);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeCardLayerErr
      flag 1 (0x2L): includeCardLayerLoading
      flag 2 (0x4L): selCardDtl
      flag 3 (0x8L): all
    flag mapping end*/
}
