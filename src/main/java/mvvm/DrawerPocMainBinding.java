package mvvm;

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
 * Binding for the drawer_poc_main layout.
 */
public abstract class DrawerPocMainBinding extends ViewDataBinding {
  protected DrawerPocMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DrawerPocMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DrawerPocMainBinding>inflateInternal(inflater, R.layout.drawer_poc_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerPocMainBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DrawerPocMainBinding>inflateInternal(inflater, R.layout.drawer_poc_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerPocMainBinding bind(@NonNull View view) {
    return (DrawerPocMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.drawer_poc_main);
  }
}
