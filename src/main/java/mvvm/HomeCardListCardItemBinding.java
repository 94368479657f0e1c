package mvvm;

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
 * Binding for the card_list_card_item_layout layout.
 */
public abstract class HomeCardListCardItemBinding extends ViewDataBinding {
  protected HomeCardListCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeCardListCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeCardListCardItemBinding>inflateInternal(inflater, R.layout.card_list_card_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCardListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeCardListCardItemBinding>inflateInternal(inflater, R.layout.card_list_card_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCardListCardItemBinding bind(@NonNull View view) {
    return (HomeCardListCardItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_list_card_item_layout);
  }
}
