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
 * Binding for the activity_open_pay_history layout.
 */
public abstract class ActivityOpenPayHistory extends ViewDataBinding {
  protected ActivityOpenPayHistory(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityOpenPayHistory inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOpenPayHistory>inflateInternal(inflater, R.layout.activity_open_pay_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenPayHistory inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOpenPayHistory>inflateInternal(inflater, R.layout.activity_open_pay_history, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenPayHistory bind(@NonNull View view) {
    return (ActivityOpenPayHistory)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_open_pay_history);
  }
}
