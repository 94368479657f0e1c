/*
 * Turns clicks on three views into calls on the current PaymentEventHandler. The constructor takes
 * the views from mapBindings, builds three click listeners with ids 1, 2 and 3, and forces a full
 * invalidation; the first executeBindings then attaches those listeners to the image button, image
 * view and text view. Setting the handler later only stores it and sets bit 0x1. No rebinding is
 * needed for that, because _internalCallbackOnClick reads mView at click time, and a click does
 * nothing while mView is null.
 */
package mvvm.poc.payment.offline.scan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;
import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;
import unnamed.PaymentEventHandler;

public class PaymentQrInfoPinFidoFragmentBindingImpl extends PaymentQrInfoPinFidoFragmentBinding implements unnamed.ClickCallbackHandler {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 4 to 7 come from view ids. Slot 0 (the root) and slots 1 to 3 (the clickable views)
    // are found by mapBindings through their binding tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_password, 4);
    sViewsWithIds.put(R.id.ll_input_qr_pwd, 5);
    sViewsWithIds.put(R.id.rl_finger, 6);
    sViewsWithIds.put(R.id.ll_fingerprint_message, 7);
  }
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;

  public PaymentQrInfoPinFidoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root, the three tagged views and the four ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PaymentQrInfoPinFidoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the binding tags now that the views are held, so those view tags are free for other
    // use.
    this.imageButton.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // Each listener is given this binding and a source id, and _internalCallbackOnClick switches
    // on the same ids: 1 is the image button, 2 the image view and 3 the text view.
    mCallback1 = new unnamed.BindingClickListener(this, 1);
    mCallback2 = new unnamed.BindingClickListener(this, 2);
    mCallback3 = new unnamed.BindingClickListener(this, 3);
    // Must follow the listener construction, because the rebind it requests is what attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 64 is the same id that setView passes to notifyPropertyChanged. Any other id leaves the
    // binding untouched and returns false.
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
      // Bit 0x1 only records the new handler. No listener has to be reattached for it to take
      // effect.
      mDirtyFlags |= 0x1L;
    }
    // Tells this binding's property-change observers that variable 64 changed.
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a flag set while views are being updated
      // stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    unnamed.PaymentEventHandler view = mView;
    // Listeners are attached only on a full invalidation, such as the 0x2 set by invalidateAll in
    // the constructor. A setView call alone leaves 0x1 and skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imageButton.setOnClickListener(mCallback1);
      this.imageView.setOnClickListener(mCallback2);
      this.textView.setOnClickListener(mCallback3);
    }
  }

  // sourceId is the id passed to the click handler: 1 image button, 2 image, 3 text
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        boolean viewJavaLangObjectNull = false;
        // Reads the handler at click time, so a handler set after binding is used. A click before
        // any setView is ignored.
        unnamed.PaymentEventHandler view = mView;
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
          view.onViewClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        boolean viewJavaLangObjectNull = false;
        unnamed.PaymentEventHandler view = mView;
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
          // Unlike sources 1 and 3, the image view click calls onImageClick without passing the
          // clicked view.
          view.onImageClick();
        }
        break;
      }
      case 3: {
        boolean viewJavaLangObjectNull = false;
        unnamed.PaymentEventHandler view = mView;
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
          view.onViewClick(callbackArg_0);
        }
        break;
      }
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to report.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): view
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
