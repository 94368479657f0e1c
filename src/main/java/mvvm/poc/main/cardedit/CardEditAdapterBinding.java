package mvvm.poc.main.cardedit;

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
 * Binding for the cardedit_list_view layout.
 */
public abstract class CardEditAdapterBinding extends ViewDataBinding {
  protected CardEditAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CardEditAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardEditAdapterBinding>inflateInternal(inflater, R.layout.cardedit_list_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardEditAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CardEditAdapterBinding>inflateInternal(inflater, R.layout.cardedit_list_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardEditAdapterBinding bind(@NonNull View view) {
    return (CardEditAdapterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cardedit_list_view);
  }
}
