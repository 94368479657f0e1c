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
 * Binding for the poc_fragment_online_payment_pin_fido2 layout.
 */
public abstract class PocFragmentOnlinePaymentPinFido2Binding extends ViewDataBinding {
  protected PocFragmentOnlinePaymentPinFido2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocFragmentOnlinePaymentPinFido2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocFragmentOnlinePaymentPinFido2Binding>inflateInternal(inflater, R.layout.poc_fragment_online_payment_pin_fido2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocFragmentOnlinePaymentPinFido2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocFragmentOnlinePaymentPinFido2Binding>inflateInternal(inflater, R.layout.poc_fragment_online_payment_pin_fido2, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocFragmentOnlinePaymentPinFido2Binding bind(@NonNull View view) {
    return (PocFragmentOnlinePaymentPinFido2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_fragment_online_payment_pin_fido2);
  }
}
