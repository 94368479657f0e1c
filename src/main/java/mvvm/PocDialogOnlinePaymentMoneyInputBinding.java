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
 * Binding for the poc_dialog_online_payment_money_input layout.
 */
public abstract class PocDialogOnlinePaymentMoneyInputBinding extends ViewDataBinding {
  protected PocDialogOnlinePaymentMoneyInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocDialogOnlinePaymentMoneyInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocDialogOnlinePaymentMoneyInputBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_money_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentMoneyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocDialogOnlinePaymentMoneyInputBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_money_input, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentMoneyInputBinding bind(@NonNull View view) {
    return (PocDialogOnlinePaymentMoneyInputBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_dialog_online_payment_money_input);
  }
}
