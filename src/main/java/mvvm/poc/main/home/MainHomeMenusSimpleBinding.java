package mvvm.poc.main.home;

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
 * Binding for the main_home_menus_simple layout.
 */
public abstract class MainHomeMenusSimpleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuList;

  @Bindable
  protected unnamed.AppConfig mView;

  @Bindable
  protected unnamed.MainViewModel mViewModel;

  protected MainHomeMenusSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView menuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuList = menuList;
  }

  public abstract void setView(@Nullable unnamed.AppConfig view);

  @Nullable
  public unnamed.AppConfig getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable unnamed.MainViewModel viewModel);

  @Nullable
  public unnamed.MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainHomeMenusSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeMenusSimpleBinding>inflateInternal(inflater, R.layout.main_home_menus_simple, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeMenusSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeMenusSimpleBinding>inflateInternal(inflater, R.layout.main_home_menus_simple, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeMenusSimpleBinding bind(@NonNull View view) {
    return (MainHomeMenusSimpleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_menus_simple);
  }
}
