/*
 * Builds the carrier selection dialog binding by mapping the view tree into an eight-slot array. A
 * long bit mask tracks whether a rebind is owed. The terms layout is included directly under the
 * root, and its nested binding is refreshed, checked and given the lifecycle owner along with this
 * one. With no expressions to evaluate, executing bindings only resets the mask and runs the
 * nested binding.
 */
package mvvm.poc.cert;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kvp.jjy.ObviVik.R;

public class DialogSelectTelcoBindingImpl extends DialogSelectTelcoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: 0 is the root, 1 the included binding, and 2 to 7 the views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Here the include hangs off slot 0, the root itself, and its binding goes in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"include_sms_auth_terms"},
        new int[] {1},
        new int[] {R.layout.include_sms_auth_terms});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_select_telco_title, 2);
    sViewsWithIds.put(R.id.ib_select_telco_close, 3);
    sViewsWithIds.put(R.id.fl_select_telco_title_under_line, 4);
    sViewsWithIds.put(R.id.rv_select_telco_list, 5);
    sViewsWithIds.put(R.id.btn_req_no, 6);
    sViewsWithIds.put(R.id.sp_bottom, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DialogSelectTelcoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array built by mapBindings drives every cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogSelectTelcoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, handled as local field 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageButton) bindings[3]
        , (mvvm.poc.cert.IncludeSmsAuthTermsBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.Space) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    // Marks this binding as the container of the nested terms binding.
    setContainedBinding(this.includedTermsBinding);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root tag is cleared only after mapBindings has finished reading it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets flag 1 alone, which requests a full rebind; because field initializers run before
        // the constructor body, the constructor's call replaces the all-ones start value with 0x2.
        mDirtyFlags = 0x2L;
    }
    // Keeps the nested binding in step with a full invalidation.
    includedTermsBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending nested work also makes this binding report pending.
    if (includedTermsBinding.hasPendingBindings()) {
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
    // The included binding needs the same owner to observe lifecycle-bound data.
    includedTermsBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included binding; any other slot returns false.
        return onChangeIcSmsAuthTerms(((mvvm.poc.cert.IncludeSmsAuthTermsBinding) object), fieldId);
    }
    return false;
  }
  private boolean onChangeIcSmsAuthTerms(mvvm.poc.cert.IncludeSmsAuthTermsBinding IcSmsAuthTerms, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Field id 0 raises flag 0 and returns true, so the base class requests a rebind;
            // other ids change nothing.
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
      // Clearing first means a change raised while the nested binding runs still leaves a flag for
      // the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includedTermsBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includedTerms
      flag 1 (0x2L): null
    flag mapping end*/
}
