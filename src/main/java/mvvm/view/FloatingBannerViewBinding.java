package mvvm.view;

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
 * Binding for the floating_banner_view layout.
 */
public abstract class FloatingBannerViewBinding extends ViewDataBinding {
  protected FloatingBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FloatingBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FloatingBannerViewBinding>inflateInternal(inflater, R.layout.floating_banner_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FloatingBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FloatingBannerViewBinding>inflateInternal(inflater, R.layout.floating_banner_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FloatingBannerViewBinding bind(@NonNull View view) {
    return (FloatingBannerViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.floating_banner_view);
  }
}
