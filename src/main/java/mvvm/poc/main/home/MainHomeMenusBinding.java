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
 * Binding for the main_home_menus layout.
 */
public abstract class MainHomeMenusBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuList;

  @Bindable
  protected unnamed.AppConfig mView;

  @Bindable
  protected unnamed.MainViewModel mViewModel;

  protected MainHomeMenusBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView menuList) {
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
  public static MainHomeMenusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeMenusBinding>inflateInternal(inflater, R.layout.main_home_menus, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeMenusBinding>inflateInternal(inflater, R.layout.main_home_menus, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeMenusBinding bind(@NonNull View view) {
    return (MainHomeMenusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_menus);
  }
}
