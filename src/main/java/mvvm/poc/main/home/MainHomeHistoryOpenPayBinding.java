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
 * Binding for the main_home_history_open_pay layout.
 */
public abstract class MainHomeHistoryOpenPayBinding extends ViewDataBinding {
  protected MainHomeHistoryOpenPayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainHomeHistoryOpenPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeHistoryOpenPayBinding>inflateInternal(inflater, R.layout.main_home_history_open_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryOpenPayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeHistoryOpenPayBinding>inflateInternal(inflater, R.layout.main_home_history_open_pay, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryOpenPayBinding bind(@NonNull View view) {
    return (MainHomeHistoryOpenPayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_history_open_pay);
  }
}
