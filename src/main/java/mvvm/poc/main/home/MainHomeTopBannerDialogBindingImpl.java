/*
 * Concrete binding for the banner dialog layout. It finds the title, the close button and the
 * banner list by id, hands them to the base class, and binds no data. The dirty flag only records
 * whether the first pass has run: invalidateAll sets it, and executeBindings clears it without
 * touching any view.
 */
package mvvm.poc.main.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.ObviVik.R;

public class MainHomeTopBannerDialogBindingImpl extends MainHomeTopBannerDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indices 1 to 3 come from these ids. Index 0, the root ConstraintLayout, is found through its
    // binding tag.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.b_close, 2);
    sViewsWithIds.put(R.id.rv_banners, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mProcessedDirtyFlags = -1L;

  public MainHomeTopBannerDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the view array and matches indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MainHomeTopBannerDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, because nothing is observed; onFieldChange therefore has no slot to
    // report.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // A single bit is enough, because only a full invalidate ever marks this binding
            // dirty.
            mProcessedDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mProcessedDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Stores nothing for any id and returns true whatever id is passed.
    return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag, so hasPendingBindings returns false after the first pass.
      mProcessedDirtyFlags = 0;
    }
  }
}
