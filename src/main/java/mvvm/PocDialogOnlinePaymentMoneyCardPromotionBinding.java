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
 * Binding for the poc_dialog_online_payment_money_card_promotion layout.
 */
public abstract class PocDialogOnlinePaymentMoneyCardPromotionBinding extends ViewDataBinding {
  protected PocDialogOnlinePaymentMoneyCardPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocDialogOnlinePaymentMoneyCardPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocDialogOnlinePaymentMoneyCardPromotionBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_money_card_promotion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentMoneyCardPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocDialogOnlinePaymentMoneyCardPromotionBinding>inflateInternal(inflater, R.layout.poc_dialog_online_payment_money_card_promotion, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOnlinePaymentMoneyCardPromotionBinding bind(@NonNull View view) {
    return (PocDialogOnlinePaymentMoneyCardPromotionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_dialog_online_payment_money_card_promotion);
  }
}
