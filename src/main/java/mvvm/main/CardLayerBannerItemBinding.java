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
 * Binding for the card_layer_banner_item layout.
 */
public abstract class CardLayerBannerItemBinding extends ViewDataBinding {
  protected CardLayerBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CardLayerBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardLayerBannerItemBinding>inflateInternal(inflater, R.layout.card_layer_banner_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardLayerBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CardLayerBannerItemBinding>inflateInternal(inflater, R.layout.card_layer_banner_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardLayerBannerItemBinding bind(@NonNull View view) {
    return (CardLayerBannerItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_layer_banner_item);
  }
}
