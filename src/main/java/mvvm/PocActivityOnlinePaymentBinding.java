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
 * Binding for the poc_activity_online_payment layout.
 */
public abstract class PocActivityOnlinePaymentBinding extends ViewDataBinding {
  protected PocActivityOnlinePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocActivityOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocActivityOnlinePaymentBinding>inflateInternal(inflater, R.layout.poc_activity_online_payment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocActivityOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocActivityOnlinePaymentBinding>inflateInternal(inflater, R.layout.poc_activity_online_payment, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocActivityOnlinePaymentBinding bind(@NonNull View view) {
    return (PocActivityOnlinePaymentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_activity_online_payment);
  }
}
