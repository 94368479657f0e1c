/*
 * Declares the binding for the auth QR password layout. It holds eight views as final fields plus
 * two bindable variables: an open-pay flag and the AuthCpmPasswordFragment that handles the
 * password button. The variable setters are abstract so that the concrete subclass can mark the
 * binding dirty and request a rebind, while the getters here just return the stored fields. Every
 * inflate and bind overload routes to ViewDataBinding with the same layout resource and defaults
 * the component to DataBindingUtil.getDefaultComponent().
 */
package mvvm.poc.payment.offline.cpm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.AuthCpmPasswordFragment;

public abstract class PocFragmentAuthQrPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvNpay;

  @NonNull
  public final ImageView ivNpay;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llNpay;

  @NonNull
  public final Button password;

  @NonNull
  public final TextView qrText;

  @NonNull
  public final TextView tvNpay;

  /**
   * Public so the subclass writes it directly. It stays null until set, and getIsOpenPay returns
   * it as is, null included.
   */
  @Bindable
  public Boolean mIsOpenPay;

  /**
   * Receives the password button click. It is null until setView is called.
   */
  @Bindable
  public AuthCpmPasswordFragment mView;

  /**
   * The concrete subclass supplies each view, already found in the inflated layout, in this
   * parameter order.
   */
  public PocFragmentAuthQrPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvNpay, ImageView ivNpay, ImageView ivQr,
      LinearLayout llContainer, LinearLayout llNpay, Button password, TextView qrText,
      TextView tvNpay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvNpay = cvNpay;
    this.ivNpay = ivNpay;
    this.ivQr = ivQr;
    this.llContainer = llContainer;
    this.llNpay = llNpay;
    this.password = password;
    this.qrText = qrText;
    this.tvNpay = tvNpay;
  }

  /**
   * An implementation must store the value and request a rebind, or visibility changes never reach
   * the views.
   */
  public abstract void setIsOpenPay(@Nullable Boolean isOpenPay);

  @Nullable
  public Boolean getIsOpenPay() {
    return mIsOpenPay;
  }

  public abstract void setView(@Nullable AuthCpmPasswordFragment view);

  @Nullable
  public AuthCpmPasswordFragment getView() {
    return mView;
  }

  @NonNull
  public static PocFragmentAuthQrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentAuthQrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<PocFragmentAuthQrPasswordBinding>inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.poc_fragment_auth_qr_password, root, attachToRoot, component);
  }

  @NonNull
  public static PocFragmentAuthQrPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentAuthQrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PocFragmentAuthQrPasswordBinding>inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.poc_fragment_auth_qr_password, null, false, component);
  }

  public static PocFragmentAuthQrPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentAuthQrPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PocFragmentAuthQrPasswordBinding)bind(component, view, kvp.jjy.ObviVik.R.layout.poc_fragment_auth_qr_password);
  }
}
