package mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Binding for the poc_fragment_online_payment_pin_fido layout.
 */
public abstract class PocFragmentOnlinePaymentPinFido extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout pinFidoLayout;

  protected PocFragmentOnlinePaymentPinFido(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout pinFidoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinFidoLayout = pinFidoLayout;
  }

  @NonNull
  public static PocFragmentOnlinePaymentPinFido inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocFragmentOnlinePaymentPinFido>inflateInternal(inflater, R.layout.poc_fragment_online_payment_pin_fido, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocFragmentOnlinePaymentPinFido inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocFragmentOnlinePaymentPinFido>inflateInternal(inflater, R.layout.poc_fragment_online_payment_pin_fido, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocFragmentOnlinePaymentPinFido bind(@NonNull View view) {
    return (PocFragmentOnlinePaymentPinFido)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_fragment_online_payment_pin_fido);
  }
}
