/*
 * Concrete binding for the union offline payment activity layout. Its constructor maps five view
 * slots, keeps the included dialog binding from slot 2 and marks itself for a first rebind. Each
 * later call (invalidate, pending check, lifecycle owner, execute) is passed on to that dialog
 * binding. Apart from resetting its own dirty bit, executeBindings updates nothing else.
 */
package mvvm.poc.payment.offline;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kvp.jjy.ObviVik.R;

public class PocActivityOfflineUnionPaymentBindingImpl extends PocActivityOfflineUnionPaymentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 includes the dialog layout, and the dialog's binding is placed in slot 2 of five.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"poc_union_ofline_dialog"},
        new int[] {2},
        new int[] {R.layout.poc_union_ofline_dialog});
    // The container frame and tooltip image are found by id and go into slots 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.igaworks.ssp.R.id.container, 3);
    sViewsWithIds.put(R.id.mpm_card_tooltip, 4);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  @Nullable
  private final PocUnionOflineDialogBinding mboundView2;

  public PocActivityOfflineUnionPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PocActivityOfflineUnionPaymentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order differs from field order: slot 3 is the container, slot 4 the tooltip and slot 1
    // the content layout.
    super(bindingComponent, root, 0, (FrameLayout) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[1]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (PocUnionOflineDialogBinding) bindings[2];
    this.setContainedBinding(this.mboundView2);
    this.contentLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding sets.
        mDirtyFlags = 0x1L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing the value, so callers see each variable as
    // accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included dialog observes the same lifecycle.
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Clears the flag first, then runs the included dialog's pending bindings.
    executeBindingsOn(mboundView2);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
