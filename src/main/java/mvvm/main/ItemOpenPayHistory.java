package mvvm.main;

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
 * Binding for the item_open_card_list layout.
 */
public abstract class ItemOpenPayHistory extends ViewDataBinding {
  protected ItemOpenPayHistory(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemOpenPayHistory inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOpenPayHistory>inflateInternal(inflater, R.layout.item_open_card_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOpenPayHistory inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemOpenPayHistory>inflateInternal(inflater, R.layout.item_open_card_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOpenPayHistory bind(@NonNull View view) {
    return (ItemOpenPayHistory)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_open_card_list);
  }
}
