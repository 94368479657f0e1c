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
 * Binding for the finance_banner_layout include: the finance banners of the MainViewModel.
 */
public abstract class FinanceBannerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bannerList;

  @Bindable
  protected unnamed.MainViewModel mViewModel;

  protected FinanceBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bannerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerList = bannerList;
  }

  public abstract void setViewModel(@Nullable unnamed.MainViewModel viewModel);

  @Nullable
  public unnamed.MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FinanceBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FinanceBannerBinding>inflateInternal(inflater, R.layout.finance_banner_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinanceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FinanceBannerBinding>inflateInternal(inflater, R.layout.finance_banner_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinanceBannerBinding bind(@NonNull View view) {
    return (FinanceBannerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.finance_banner_layout);
  }
}
