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
 * Binding for the poc_dialog_online_payment_pw layout.
 */
public abstract class PocDialogOnlinePaymentPwBinding extends ViewDataBinding {
  protected PocDialogOnlinePaymentPwBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocDialogOnlinePaymentPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocDialogOnlinePaymentPwBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_pw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentPwBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocDialogOnlinePaymentPwBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_pw, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentPwBinding bind(@NonNull View view) {
    return (PocDialogOnlinePaymentPwBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_dialog_online_payment_pw);
  }
}
