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
 * Binding for the layout_money_card_promotion_banner layout.
 */
public abstract class LayoutMoneyCardPromotionBannerBinding extends ViewDataBinding {
  protected LayoutMoneyCardPromotionBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMoneyCardPromotionBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutMoneyCardPromotionBannerBinding>inflateInternal(inflater, R.layout.layout_money_card_promotion_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMoneyCardPromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutMoneyCardPromotionBannerBinding>inflateInternal(inflater, R.layout.layout_money_card_promotion_banner, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMoneyCardPromotionBannerBinding bind(@NonNull View view) {
    return (LayoutMoneyCardPromotionBannerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_money_card_promotion_banner);
  }
}
