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
 * Binding for the main_home_no_card_bnr include: the banner shown to a member without cards.
 */
public abstract class MainHomeNoCardBnrBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bannerImage;

  @NonNull
  public final android.widget.TextView bannerText;

  @Bindable
  protected unnamed.MainViewModel mViewModel;

  protected MainHomeNoCardBnrBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bannerImage, android.widget.TextView bannerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerText = bannerText;
  }

  public abstract void setViewModel(@Nullable unnamed.MainViewModel viewModel);

  @Nullable
  public unnamed.MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainHomeNoCardBnrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeNoCardBnrBinding>inflateInternal(inflater, R.layout.main_home_no_card_bnr, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeNoCardBnrBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeNoCardBnrBinding>inflateInternal(inflater, R.layout.main_home_no_card_bnr, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeNoCardBnrBinding bind(@NonNull View view) {
    return (MainHomeNoCardBnrBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_no_card_bnr);
  }
}
