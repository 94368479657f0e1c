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
 * Binding for the card_list_edit_card_item_layout layout.
 */
public abstract class HomeCardListEditCardItemBinding extends ViewDataBinding {
  protected HomeCardListEditCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeCardListEditCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeCardListEditCardItemBinding>inflateInternal(inflater, R.layout.card_list_edit_card_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCardListEditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeCardListEditCardItemBinding>inflateInternal(inflater, R.layout.card_list_edit_card_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCardListEditCardItemBinding bind(@NonNull View view) {
    return (HomeCardListEditCardItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_list_edit_card_item_layout);
  }
}
