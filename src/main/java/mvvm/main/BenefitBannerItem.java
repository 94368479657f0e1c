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
 * Binding for the benefit_item layout.
 */
public abstract class BenefitBannerItem extends ViewDataBinding {
  protected BenefitBannerItem(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BenefitBannerItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BenefitBannerItem>inflateInternal(inflater, R.layout.benefit_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BenefitBannerItem inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BenefitBannerItem>inflateInternal(inflater, R.layout.benefit_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BenefitBannerItem bind(@NonNull View view) {
    return (BenefitBannerItem)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.benefit_item);
  }
}
