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
 * Binding for the card_list_mcb_card_item_layout layout.
 */
public abstract class HomeCardListMcbCardItemBinding extends ViewDataBinding {
  protected HomeCardListMcbCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeCardListMcbCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeCardListMcbCardItemBinding>inflateInternal(inflater, R.layout.card_list_mcb_card_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCardListMcbCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeCardListMcbCardItemBinding>inflateInternal(inflater, R.layout.card_list_mcb_card_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCardListMcbCardItemBinding bind(@NonNull View view) {
    return (HomeCardListMcbCardItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_list_mcb_card_item_layout);
  }
}
