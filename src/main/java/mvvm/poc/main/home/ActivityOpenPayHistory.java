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
 * Binding for activity_open_pay_history: the open-pay use history.
 */
public abstract class ActivityOpenPayHistory extends ViewDataBinding {
  @NonNull
  public final mvvm.tools.view.TitleView titleView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyList;

  @NonNull
  public final android.widget.TextView emptyText;

  protected ActivityOpenPayHistory(Object _bindingComponent, View _root, int _localFieldCount, mvvm.tools.view.TitleView titleView, androidx.recyclerview.widget.RecyclerView historyList, android.widget.TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.historyList = historyList;
    this.emptyText = emptyText;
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
