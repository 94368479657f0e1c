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
 * Binding for the home_benefit_layout layout.
 */
public abstract class HomeBenefitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView benefitTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView benefitList;

  @Bindable
  protected unnamed.AppConfig mView;

  protected HomeBenefitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView benefitTitle, androidx.recyclerview.widget.RecyclerView benefitList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitTitle = benefitTitle;
    this.benefitList = benefitList;
  }

  public abstract void setView(@Nullable unnamed.AppConfig view);

  @Nullable
  public unnamed.AppConfig getView() {
    return mView;
  }

  @NonNull
  public static HomeBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeBenefitBinding>inflateInternal(inflater, R.layout.home_benefit_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeBenefitBinding>inflateInternal(inflater, R.layout.home_benefit_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBenefitBinding bind(@NonNull View view) {
    return (HomeBenefitBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_benefit_layout);
  }
}
