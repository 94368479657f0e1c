/*
 * Concrete binding for main_home_kbank. It finds the FrameLayout root and the id-tagged image and
 * text views, and stores whatever variables are set. Its binding pass has no view expressions to
 * evaluate. Variables arrive either through the typed setters or through setVariable, which routes
 * a property id to the matching setter. The dirty mask only records that a pass is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package mvvm.poc.main.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.AppConfig;
import unnamed.MainViewModel;

public class MainHomeBaroKbankBindingImpl extends MainHomeBaroKbankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids fill slots 1 and 2 of the three-entry binding array, and slot 0 is the root frame.
    sViewsWithIds.put(R.id.iv_kbank, 1);
    sViewsWithIds.put(R.id.tv_kbank, 2);
  }

  public MainHomeBaroKbankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MainHomeBaroKbankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    // A false result signals that this layout declares no variable with the given id.
    boolean variableSet = true;
      // 42: isPossessBaroCard, 64: view, 65: viewModel
      if (42 == variableId) {
        setIsPossessBaroCard((Boolean) variable);
      }
      else if (64 == variableId) {
        setView((AppConfig) variable);
      }
      else if (65 == variableId) {
        setViewModel((MainViewModel) variable);
      }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsPossessBaroCard(@Nullable Boolean IsPossessBaroCard) {
    // The setters only assign the field; they raise no dirty bit and request no pass.
    this.mIsPossessBaroCard = IsPossessBaroCard;
  }
  @Override
  public void setView(@Nullable AppConfig View) {
    this.mView = View;
  }
  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
