/*
 * Builds the SMS authentication number dialog binding by mapping the view tree into an eight-slot
 * array. One dirty bit records whether a rebind is owed. There are no included layouts, no
 * observed fields and no expressions. Executing bindings therefore only clears that bit.
 */
package mvvm.poc.cert;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public class DialogSmsAuthNumberBindingImpl extends DialogSmsAuthNumberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes, so mapBindings receives null and maps only the ids below.
    sIncludes = null;
    // Slot 0 is the root; slots 1 to 7 hold these views in the order listed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ib_sms_auth_number_close, 1);
    sViewsWithIds.put(R.id.tv_sms_auth_number_title, 2);
    sViewsWithIds.put(R.id.et_auth_no, 3);
    sViewsWithIds.put(R.id.tv_timer_min_sec, 4);
    sViewsWithIds.put(R.id.ll_sms_auth_number_retry, 5);
    sViewsWithIds.put(R.id.btn_sms_auth_number_confirm, 6);
    sViewsWithIds.put(R.id.s_under_space, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DialogSmsAuthNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogSmsAuthNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.Space) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0 is the only bit. The field's all-ones initial value is replaced with 0x1 by the
        // constructor's call, since the initializer runs before the constructor body.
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
    // With no nested binding, pending work depends on this mask alone.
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
    synchronized(this) {
      // Clearing the mask is the whole execution step, because no view here is driven by an
      // expression.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
