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
 * Binding for the kb_isp_side_menu_item layout.
 */
public abstract class KbIspSideMenuItemBinding extends ViewDataBinding {
  protected KbIspSideMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KbIspSideMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<KbIspSideMenuItemBinding>inflateInternal(inflater, R.layout.kb_isp_side_menu_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KbIspSideMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<KbIspSideMenuItemBinding>inflateInternal(inflater, R.layout.kb_isp_side_menu_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KbIspSideMenuItemBinding bind(@NonNull View view) {
    return (KbIspSideMenuItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.kb_isp_side_menu_item);
  }
}
