/*
 * Sends button clicks to the current PaymentEventHandler. mapBindings fills six slots: the root
 * and the button by their binding tags, and the four text views by the ids below. The constructor
 * casts those slots into the parent's fields. One click listener, with source id 1, is attached on
 * the first full rebind. After that, setView only stores the handler and sets 0x1, since the click
 * path reads mView each time and does nothing while it is null.
 */
package mvvm.poc.payment.offline.scan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;
import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;
import unnamed.PaymentEventHandler;

public class PocFragmentQrPaymentInfoTitleBindingImpl extends PocFragmentQrPaymentInfoTitleBinding implements unnamed.ClickCallbackHandler {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers fix the casts. For example, tv_mpm_store is stored at 2, so bindings[2] becomes
    // storeText, and tv_mpm_currency at 4 becomes currencyText.
    sViewsWithIds.put(R.id.tv_mpm_store, 2);
    sViewsWithIds.put(R.id.tv_mpm_price, 3);
    sViewsWithIds.put(R.id.tv_mpm_currency, 4);
    sViewsWithIds.put(R.id.tv_mpm_installment, 5);
  }
  private final View.OnClickListener mCallback13;

  public PocFragmentQrPaymentInfoTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root, the button and the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PocFragmentQrPaymentInfoTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tags once the views are held.
    this.button.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The only listener here, so the click handler below never needs to look at its id.
    mCallback13 = new unnamed.BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit, and it is the only bit executeBindings checks.
        mDirtyFlags = 0x2L;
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
    // 64 matches the id that setView announces. Any other id returns false and changes nothing.
    if (64 == variableId) {
      setView((unnamed.PaymentEventHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setView(@Nullable unnamed.PaymentEventHandler View) {
    this.mView = View;
    synchronized(this) {
      // Records the new handler only. The listener already attached picks it up on the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copied and cleared together under the lock, so a flag set during binding is kept for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    unnamed.PaymentEventHandler view = mView;
    if ((dirtyFlags & 0x2L) != 0) {
      // Runs only on full invalidation, which is first set by the constructor's invalidateAll.
      this.button.setOnClickListener(mCallback13);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    boolean viewJavaLangObjectNull = false;
    // sourceId is not checked because a single listener exists. The handler is read at click time,
    // and a click before setView does nothing.
    unnamed.PaymentEventHandler view = mView;

    viewJavaLangObjectNull = (view) != (null);
    if (viewJavaLangObjectNull) {
      view.onButtonClick();
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): view
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
