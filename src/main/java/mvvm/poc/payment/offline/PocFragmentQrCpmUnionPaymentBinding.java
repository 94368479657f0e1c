/*
 * Declares the binding type for the union QR payment fragment layout. It has eleven public view
 * fields for the QR code, barcode, loading, timeout and refresh views, plus two bindable values: a
 * barcode text and a view model. The setters for the two values are abstract; the concrete binding
 * implements them and rebinds on change, while the getters just read the stored fields. The static
 * inflate and bind methods resolve this one layout through the data binding library and use the
 * default component when none is passed.
 */
package mvvm.poc.payment.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.QrCpmViewModel;

public abstract class PocFragmentQrCpmUnionPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ImageView qrLoadingImage;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final LinearLayout barcodeLayout;

  @NonNull
  public final LinearLayout logoTextLayout;

  @NonNull
  public final ConstraintLayout timeoutLayout;

  @NonNull
  public final Space barcodeSpace;

  @NonNull
  public final TextView barcodeLabel;

  /**
   * Assign this through setBarcodeText so the change is flagged and the label rebinds; a direct
   * write is not observed.
   */
  @Bindable
  public String mBarcodeText;

  /**
   * View model that the refresh click handlers call; set it through setView so the change is
   * notified.
   */
  @Bindable
  public QrCpmViewModel mView;

  /**
   * Each view arrives already resolved from the inflated layout; the field count is passed to the
   * base binding.
   */
  public PocFragmentQrCpmUnionPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView barcodeImage,
      ImageView qrCodeImage, ImageView qrLoadingImage, ImageView refreshButton,
      ImageView refreshIcon, LinearLayout barcodeLayout, LinearLayout logoTextLayout,
      ConstraintLayout timeoutLayout, Space barcodeSpace, TextView barcodeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.barcodeImage = barcodeImage;
    this.qrCodeImage = qrCodeImage;
    this.qrLoadingImage = qrLoadingImage;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.barcodeLayout = barcodeLayout;
    this.logoTextLayout = logoTextLayout;
    this.timeoutLayout = timeoutLayout;
    this.barcodeSpace = barcodeSpace;
    this.barcodeLabel = barcodeLabel;
  }

  /**
   * The implementation stores the text, marks it dirty and schedules a rebind of the barcode
   * label.
   */
  public abstract void setBarcodeText(@Nullable String barcodeText);

  @Nullable
  public String getBarcodeText() {
    return mBarcodeText;
  }

  /**
   * The implementation stores the view model and notifies the change; click handlers read it when
   * a click happens.
   */
  public abstract void setView(@Nullable QrCpmViewModel view);

  @Nullable
  public QrCpmViewModel getView() {
    return mView;
  }

  @NonNull
  public static PocFragmentQrCpmUnionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentQrCpmUnionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed straight to the inflation of the fragment layout.
    return ViewDataBinding.<PocFragmentQrCpmUnionPaymentBinding>inflateInternal(inflater, R.layout.poc_fragment_qr_cpm_union_payment, root, attachToRoot, component);
  }

  @NonNull
  public static PocFragmentQrCpmUnionPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentQrCpmUnionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return ViewDataBinding.<PocFragmentQrCpmUnionPaymentBinding>inflateInternal(inflater, R.layout.poc_fragment_qr_cpm_union_payment, null, false, component);
  }

  public static PocFragmentQrCpmUnionPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentQrCpmUnionPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (PocFragmentQrCpmUnionPaymentBinding)bind(component, view, R.layout.poc_fragment_qr_cpm_union_payment);
  }
}
