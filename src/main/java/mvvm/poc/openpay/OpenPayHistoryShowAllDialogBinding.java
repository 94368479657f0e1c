package mvvm.poc.openpay;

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
 * Binding for the open_pay_history_show_all_dialog layout.
 */
public abstract class OpenPayHistoryShowAllDialogBinding extends ViewDataBinding {
  protected OpenPayHistoryShowAllDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OpenPayHistoryShowAllDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<OpenPayHistoryShowAllDialogBinding>inflateInternal(inflater, R.layout.open_pay_history_show_all_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpenPayHistoryShowAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<OpenPayHistoryShowAllDialogBinding>inflateInternal(inflater, R.layout.open_pay_history_show_all_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpenPayHistoryShowAllDialogBinding bind(@NonNull View view) {
    return (OpenPayHistoryShowAllDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.open_pay_history_show_all_dialog);
  }
}
