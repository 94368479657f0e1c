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
 * Binding for the main_home_d_day_offer_layout layout.
 */
public abstract class MainHomeDDayOfferLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView offerImage;

  @NonNull
  public final android.widget.TextView offerText;

  @Bindable
  protected unnamed.AppConfig mView;

  protected MainHomeDDayOfferLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView offerImage, android.widget.TextView offerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerImage = offerImage;
    this.offerText = offerText;
  }

  public abstract void setView(@Nullable unnamed.AppConfig view);

  @Nullable
  public unnamed.AppConfig getView() {
    return mView;
  }

  @NonNull
  public static MainHomeDDayOfferLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeDDayOfferLayoutBinding>inflateInternal(inflater, R.layout.main_home_d_day_offer_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeDDayOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeDDayOfferLayoutBinding>inflateInternal(inflater, R.layout.main_home_d_day_offer_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeDDayOfferLayoutBinding bind(@NonNull View view) {
    return (MainHomeDDayOfferLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_d_day_offer_layout);
  }
}
