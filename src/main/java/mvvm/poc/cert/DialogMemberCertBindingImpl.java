/*
 * Builds the member certification dialog binding by mapping the inflated view tree into a ten-slot
 * array, then tracks pending work in a bit mask of dirty flags. The included terms layout sits
 * inside the container view and gets its own binding. Invalidation, pending checks, lifecycle
 * owner and execution are all passed on to that nested binding, so both refresh together. No
 * layout expressions are evaluated here: executeBindings only clears the mask and runs the nested
 * binding.
 */
package mvvm.poc.cert;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kvp.jjy.ObviVik.R;

public class DialogMemberCertBindingImpl extends DialogMemberCertBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: 0 is the root, 1 the container, 2 the included binding, and 3 to 9 the views
    // listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The include lives inside the view at slot 1, and its binding is stored at slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"include_sms_auth_terms_2"},
        new int[] {2},
        new int[] {R.layout.include_sms_auth_terms_2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ib_dialog_member_cert_close, 3);
    sViewsWithIds.put(R.id.s_title, 4);
    sViewsWithIds.put(R.id.tv_dialog_member_cert_title, 5);
    sViewsWithIds.put(R.id.tv_dialog_member_cert_contents, 6);
    sViewsWithIds.put(R.id.tv_dialog_member_cert_contents_bold, 7);
    sViewsWithIds.put(R.id.b_confirm, 8);
    sViewsWithIds.put(R.id.sp_bottom, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DialogMemberCertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills the array whose indices the private constructor casts
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogMemberCertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, which onFieldChange handles as case 0.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageButton) bindings[3]
        , (mvvm.poc.cert.IncludeSmsAuthTerms2Binding) bindings[2]
        , (android.widget.Space) bindings[4]
        , (android.widget.Space) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tags on the container and root after mapBindings has already read them.
    this.containerLayout.setTag(null);
    // Registers this binding as the container of the nested terms binding.
    setContainedBinding(this.includedTerms2Binding);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 1, the full-rebind bit, is set. The field starts with every bit set, but its
        // initializer runs before the constructor body, so the constructor's call leaves exactly
        // 0x2.
        mDirtyFlags = 0x2L;
    }
    // Without this, the nested terms binding would keep stale state after a full invalidation.
    includedTerms2Binding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here, so a caller waiting on this also
    // waits for it.
    if (includedTerms2Binding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included terms binding observes under the same owner.
    includedTerms2Binding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the included binding; every other slot reports no change.
        return onChangeIcSmsAuthTerms2(((mvvm.poc.cert.IncludeSmsAuthTerms2Binding) object), fieldId);
    }
    return false;
  }
  private boolean onChangeIcSmsAuthTerms2(mvvm.poc.cert.IncludeSmsAuthTerms2Binding IcSmsAuthTerms2, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Field id 0 sets flag 0 and returns true, which lets the base class schedule a
            // rebind; other field ids return false.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared before the nested run, so any change raised during that run marks a fresh pass
      // instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includedTerms2Binding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includedTerms2
      flag 1 (0x2L): null
    flag mapping end*/
}
