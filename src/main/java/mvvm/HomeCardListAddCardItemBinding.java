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
 * Binding for the card_list_add_card_item_layout layout.
 */
public abstract class HomeCardListAddCardItemBinding extends ViewDataBinding {
  protected HomeCardListAddCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeCardListAddCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeCardListAddCardItemBinding>inflateInternal(inflater, R.layout.card_list_add_card_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCardListAddCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeCardListAddCardItemBinding>inflateInternal(inflater, R.layout.card_list_add_card_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCardListAddCardItemBinding bind(@NonNull View view) {
    return (HomeCardListAddCardItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_list_add_card_item_layout);
  }
}
