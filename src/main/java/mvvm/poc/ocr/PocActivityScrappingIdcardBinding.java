package mvvm.poc.ocr;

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
 * Binding for the poc_activity_scrapping_idcard layout.
 */
public abstract class PocActivityScrappingIdcardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @Bindable
  protected unnamed.ScrappingIdCardViewModel mViewmodel;

  protected PocActivityScrappingIdcardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewmodel(@Nullable unnamed.ScrappingIdCardViewModel viewmodel);

  @Nullable
  public unnamed.ScrappingIdCardViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static PocActivityScrappingIdcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocActivityScrappingIdcardBinding>inflateInternal(inflater, R.layout.poc_activity_scrapping_idcard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocActivityScrappingIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocActivityScrappingIdcardBinding>inflateInternal(inflater, R.layout.poc_activity_scrapping_idcard, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocActivityScrappingIdcardBinding bind(@NonNull View view) {
    return (PocActivityScrappingIdcardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_activity_scrapping_idcard);
  }
}
