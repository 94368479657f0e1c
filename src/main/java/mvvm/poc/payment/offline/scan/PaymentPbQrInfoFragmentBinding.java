package mvvm.poc.payment.offline.scan;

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
 * Binding for the payment_pb_qr_info_frament layout.
 */
public abstract class PaymentPbQrInfoFragmentBinding extends ViewDataBinding {
  protected PaymentPbQrInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PaymentPbQrInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PaymentPbQrInfoFragmentBinding>inflateInternal(inflater, R.layout.payment_pb_qr_info_frament, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentPbQrInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PaymentPbQrInfoFragmentBinding>inflateInternal(inflater, R.layout.payment_pb_qr_info_frament, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentPbQrInfoFragmentBinding bind(@NonNull View view) {
    return (PaymentPbQrInfoFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_pb_qr_info_frament);
  }
}
