package mvvm.poc.main.home;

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
 * Binding for the main_home_history_open_pay_info layout.
 */
public abstract class MainHomeHistoryOpenPayInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView openPayInfoText;

  @Bindable
  protected unnamed.MainViewModel mViewModel;

  protected MainHomeHistoryOpenPayInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView openPayInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openPayInfoText = openPayInfoText;
  }

  public abstract void setViewModel(@Nullable unnamed.MainViewModel viewModel);

  @Nullable
  public unnamed.MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainHomeHistoryOpenPayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeHistoryOpenPayInfoBinding>inflateInternal(inflater, R.layout.main_home_history_open_pay_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryOpenPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeHistoryOpenPayInfoBinding>inflateInternal(inflater, R.layout.main_home_history_open_pay_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryOpenPayInfoBinding bind(@NonNull View view) {
    return (MainHomeHistoryOpenPayInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_history_open_pay_info);
  }
}
