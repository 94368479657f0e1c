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
 * Binding for the main_home_history_open_pay_simple layout.
 */
public abstract class MainHomeHistoryOpenPaySimpleBinding extends ViewDataBinding {
  protected MainHomeHistoryOpenPaySimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainHomeHistoryOpenPaySimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeHistoryOpenPaySimpleBinding>inflateInternal(inflater, R.layout.main_home_history_open_pay_simple, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryOpenPaySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeHistoryOpenPaySimpleBinding>inflateInternal(inflater, R.layout.main_home_history_open_pay_simple, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryOpenPaySimpleBinding bind(@NonNull View view) {
    return (MainHomeHistoryOpenPaySimpleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_history_open_pay_simple);
  }
}
