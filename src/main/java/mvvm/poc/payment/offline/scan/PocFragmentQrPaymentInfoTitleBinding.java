/*
 * Holds the button, the root ConstraintLayout, four text views and a bindable PaymentEventHandler,
 * mView, for R.layout.poc_fragment_qr_payment_info_title. Instances come from inflate or bind with
 * that layout id. The concrete subclass wires the button to the handler. Callers supply the
 * handler through setView, which the subclass implements so that the change is flagged and
 * announced.
 */
package mvvm.poc.payment.offline.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.PaymentEventHandler;

public abstract class PocFragmentQrPaymentInfoTitleBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView installmentText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView storeText;

  /**
   * Null until setView is called. The subclass reads it each time the button is clicked.
   */
  @Bindable
  public PaymentEventHandler mView;

  /**
   * Parameter order must match the order of the casts in the subclass.
   */
  public PocFragmentQrPaymentInfoTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, ConstraintLayout rootLayout, TextView currencyText,
      TextView installmentText, TextView priceText, TextView storeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.currencyText = currencyText;
    this.installmentText = installmentText;
    this.priceText = priceText;
    this.storeText = storeText;
  }

  /**
   * Abstract so the subclass can pair the store with its dirty flag and property notification.
   */
  public abstract void setView(@Nullable PaymentEventHandler view);

  @Nullable
  public PaymentEventHandler getView() {
    // Returns the last handler set, possibly null.
    return mView;
  }

  @NonNull
  public static PocFragmentQrPaymentInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentQrPaymentInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<PocFragmentQrPaymentInfoTitleBinding>inflateInternal(inflater, R.layout.poc_fragment_qr_payment_info_title, root, attachToRoot, component);
  }

  @NonNull
  public static PocFragmentQrPaymentInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentQrPaymentInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places getRoot() itself.
    return ViewDataBinding.<PocFragmentQrPaymentInfoTitleBinding>inflateInternal(inflater, R.layout.poc_fragment_qr_payment_info_title, null, false, component);
  }

  public static PocFragmentQrPaymentInfoTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentQrPaymentInfoTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the library return this layout's binding class, so the cast holds.
    return (PocFragmentQrPaymentInfoTitleBinding)bind(component, view, R.layout.poc_fragment_qr_payment_info_title);
  }
}
