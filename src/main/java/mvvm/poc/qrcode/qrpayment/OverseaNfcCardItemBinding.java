package mvvm.poc.qrcode.qrpayment;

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
 * Binding for the oversea_nfc_card_item layout.
 */
public abstract class OverseaNfcCardItemBinding extends ViewDataBinding {
  protected OverseaNfcCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OverseaNfcCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<OverseaNfcCardItemBinding>inflateInternal(inflater, R.layout.oversea_nfc_card_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverseaNfcCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<OverseaNfcCardItemBinding>inflateInternal(inflater, R.layout.oversea_nfc_card_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverseaNfcCardItemBinding bind(@NonNull View view) {
    return (OverseaNfcCardItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.oversea_nfc_card_item);
  }
}
