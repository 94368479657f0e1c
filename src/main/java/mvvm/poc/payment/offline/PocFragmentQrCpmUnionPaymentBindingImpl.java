/*
 * Concrete binding for the union QR payment fragment. It resolves eleven views, keeps a barcode
 * text and a view model, and tracks what must be redrawn in a bit set: 0x1 for the text, 0x2 for
 * the view model and 0x4 for a full rebind. Setters set a bit and request a rebind.
 * executeBindings later takes and clears the bits under a lock and updates only the views those
 * bits touch. Clicks on the refresh button and icon come back through one callback method that
 * refreshes the QR code on the current view model.
 */
package mvvm.poc.payment.offline;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kvp.jjy.ObviVik.R;

import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;
import unnamed.QrCpmViewModel;

public class PocFragmentQrCpmUnionPaymentBindingImpl extends PocFragmentQrCpmUnionPaymentBinding implements ClickCallbackHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts; slots 0 to 3 are views tagged in the layout, and slots 4 to 10 are
    // found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_barcode, 4);
    sViewsWithIds.put(R.id.iv_barcode, 5);
    sViewsWithIds.put(R.id.s_barcode, 6);
    sViewsWithIds.put(R.id.iv_qr_code, 7);
    sViewsWithIds.put(R.id.iv_qr_loading, 8);
    sViewsWithIds.put(R.id.ll_wrap_time_out, 9);
    sViewsWithIds.put(R.id.ll_logo_text, 10);
  }

  // listeners
  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback1;

  public PocFragmentQrCpmUnionPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PocFragmentQrCpmUnionPaymentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 2 is the refresh button, slot 3 the refresh icon and slot 1 the barcode label.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[10], (ConstraintLayout) bindings[9], (Space) bindings[6], (TextView) bindings[1]);
    this.rootLayout.setTag(null);
    this.refreshButton.setTag(null);
    this.refreshIcon.setTag(null);
    this.barcodeLabel.setTag(null);
    this.setRootTag(root);
    // listeners
    this.mCallback2 = new BindingClickListener(this, 1);
    // The ids are swapped against the field names: mCallback2 sends id 1 and mCallback1 sends id
    // 2, and both end in the same refresh call.
    this.mCallback1 = new BindingClickListener(this, 2);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit, so the next execution attaches the click listeners and
        // sets the label.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 4 and 64 are the same ids these setters notify with.
    if (4 == variableId) {
      setBarcodeText((String) variable);
    } else if (64 == variableId) {
      setView((QrCpmViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBarcodeText(@Nullable String BarcodeText) {
    this.mBarcodeText = BarcodeText;
    // The bit is set under the same lock executeBindings reads it with, so a change made during
    // execution is kept for the next pass.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setView(@Nullable QrCpmViewModel View) {
    this.mView = View;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the bits in one locked step; anything set after this point triggers
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String barcodeText = mBarcodeText;
    QrCpmViewModel view = mView;
    // Listeners are attached only on a full rebind; the callbacks read mView when a click happens,
    // so a later setView needs no reattachment.
    if ((dirtyFlags & 0x4L) != 0) {
      this.refreshButton.setOnClickListener(mCallback2);
      this.refreshIcon.setOnClickListener(mCallback1);
    }
    // 0x5 covers a text change (0x1) or a full rebind (0x4). After setBarcodeText alone the flags
    // are 0x1, and 0x1 & 0x5 = 0x1, so the label is set while the listener step is skipped. A view
    // model change (0x2) alone updates nothing here.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.barcodeLabel, barcodeText);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Read once so each case tests and uses the same reference; with no view model set, a click
    // does nothing.
    QrCpmViewModel viewModel = mView;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Source 1 is the refresh button and source 2 the refresh icon.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {

          viewModel.refreshQrCode();
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {

          viewModel.refreshQrCode();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
