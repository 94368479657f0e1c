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
 * Binding for the poc_dialog_online_payment_info layout.
 */
public abstract class PocDialogOnlinePaymentInfoBinding extends ViewDataBinding {
  protected PocDialogOnlinePaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocDialogOnlinePaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocDialogOnlinePaymentInfoBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocDialogOnlinePaymentInfoBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentInfoBinding bind(@NonNull View view) {
    return (PocDialogOnlinePaymentInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_dialog_online_payment_info);
  }
}
