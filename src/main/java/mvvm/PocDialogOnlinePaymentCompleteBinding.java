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
 * Binding for the poc_dialog_online_payment_complete layout.
 */
public abstract class PocDialogOnlinePaymentCompleteBinding extends ViewDataBinding {
  protected PocDialogOnlinePaymentCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocDialogOnlinePaymentCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocDialogOnlinePaymentCompleteBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_complete, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocDialogOnlinePaymentCompleteBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_complete, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentCompleteBinding bind(@NonNull View view) {
    return (PocDialogOnlinePaymentCompleteBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_dialog_online_payment_complete);
  }
}
