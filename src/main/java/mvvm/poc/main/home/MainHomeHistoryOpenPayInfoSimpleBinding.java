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
 * Binding for the main_home_history_open_pay_info_simple layout.
 */
public abstract class MainHomeHistoryOpenPayInfoSimpleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView openPayInfoText;

  @Bindable
  protected unnamed.MainViewModel mViewModel;

  protected MainHomeHistoryOpenPayInfoSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView openPayInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openPayInfoText = openPayInfoText;
  }

  public abstract void setViewModel(@Nullable unnamed.MainViewModel viewModel);

  @Nullable
  public unnamed.MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainHomeHistoryOpenPayInfoSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeHistoryOpenPayInfoSimpleBinding>inflateInternal(inflater, R.layout.main_home_history_open_pay_info_simple, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryOpenPayInfoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeHistoryOpenPayInfoSimpleBinding>inflateInternal(inflater, R.layout.main_home_history_open_pay_info_simple, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryOpenPayInfoSimpleBinding bind(@NonNull View view) {
    return (MainHomeHistoryOpenPayInfoSimpleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_history_open_pay_info_simple);
  }
}
