package mvvm.poc.bottomsheet;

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
 * Binding for the poc_popup_open_pay_card_add_continue layout.
 */
public abstract class PocPopupOpenPayCardAddContinueBinding extends ViewDataBinding {
  protected PocPopupOpenPayCardAddContinueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocPopupOpenPayCardAddContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocPopupOpenPayCardAddContinueBinding>inflateInternal(inflater, R.layout.poc_popup_open_pay_card_add_continue, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocPopupOpenPayCardAddContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocPopupOpenPayCardAddContinueBinding>inflateInternal(inflater, R.layout.poc_popup_open_pay_card_add_continue, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocPopupOpenPayCardAddContinueBinding bind(@NonNull View view) {
    return (PocPopupOpenPayCardAddContinueBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_popup_open_pay_card_add_continue);
  }
}
