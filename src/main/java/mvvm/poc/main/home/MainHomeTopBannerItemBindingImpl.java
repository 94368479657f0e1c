/*
 * Concrete binding for the banner item layout. It finds the image and the two texts by id, passes
 * them to the base class, and binds no data. Its single dirty bit only records whether the first
 * pass has run, and executeBindings clears it without touching any view.
 */
package mvvm.poc.main.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.widget.EmojiTextView;

import kvp.jjy.ObviVik.R;

public class MainHomeTopBannerItemBindingImpl extends MainHomeTopBannerItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tv_sub takes index 1 and tv_title index 2, so subText is bindings[1] and titleText is
    // bindings[2]. Swapping these two indices would swap the texts.
    sViewsWithIds.put(R.id.tv_sub, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_img, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mProcessedDirtyFlags = -1L;

  public MainHomeTopBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the view array and covers indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MainHomeTopBannerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor order of image, sub text, then title, which is why
    // the indices run 3, 1, 2.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (EmojiTextView) bindings[1]
        , (EmojiTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with the full-invalidate bit, so the first pass runs and then clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Only clears the flag, so hasPendingBindings returns false once this pass has run.
      mProcessedDirtyFlags = 0;
    }
  }
}
