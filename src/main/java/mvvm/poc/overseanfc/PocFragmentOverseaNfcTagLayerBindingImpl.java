/*
 * Concrete binding for the NFC tag layer layout. A table from view ids to array slots lets
 * mapBindings collect all ten views in one pass, and the private constructor casts each slot to
 * the type the parent expects. The layout has no variables or observed fields, so the dirty-flag
 * cycle only records that a rebind was requested and executeBindings clears it without touching
 * any view.
 */
package mvvm.poc.overseanfc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public class PocFragmentOverseaNfcTagLayerBindingImpl extends PocFragmentOverseaNfcTagLayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each widget id to its slot in the bindings array; for example R.id.tv_card_name goes to
   * slot 1, which the constructor casts to TextView and passes as cardNameText. Slot 0 has no
   * entry because it holds the root ConstraintLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_card_name, 1);
    sViewsWithIds.put(R.id.tv_nfc_on, 2);
    sViewsWithIds.put(R.id.ib_nfc_on, 3);
    sViewsWithIds.put(R.id.iv_nfc_warning, 4);
    sViewsWithIds.put(R.id.tv_nfc_warning_title, 5);
    sViewsWithIds.put(R.id.tv_nfc_warning_desc, 6);
    sViewsWithIds.put(R.id.ll_tag, 7);
    sViewsWithIds.put(R.id.tv_desc, 8);
    sViewsWithIds.put(R.id.tv_time, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PocFragmentOverseaNfcTagLayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PocFragmentOverseaNfcTagLayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's plain tag is cleared after mapping, then setRootTag stores this binding on the
    // root so the library can find it from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so hasPendingBindings reports true until the first executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // With zero local fields nothing is observed, so no field change can mark the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound from data, so this only resets the flags, under the same lock that
    // invalidateAll and hasPendingBindings use.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
