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
 * Binding for the home_banner_item_simple layout.
 */
public abstract class HomeBannerItemSimpleBinding extends ViewDataBinding {
  protected HomeBannerItemSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeBannerItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeBannerItemSimpleBinding>inflateInternal(inflater, R.layout.home_banner_item_simple, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBannerItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeBannerItemSimpleBinding>inflateInternal(inflater, R.layout.home_banner_item_simple, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBannerItemSimpleBinding bind(@NonNull View view) {
    return (HomeBannerItemSimpleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_banner_item_simple);
  }
}
