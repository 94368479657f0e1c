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
 * Binding for the kb_isp_side_menu_bottom_icon_item layout.
 */
public abstract class KbIspSideMenuBottomIconItemBinding extends ViewDataBinding {
  protected KbIspSideMenuBottomIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KbIspSideMenuBottomIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<KbIspSideMenuBottomIconItemBinding>inflateInternal(inflater, R.layout.kb_isp_side_menu_bottom_icon_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KbIspSideMenuBottomIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<KbIspSideMenuBottomIconItemBinding>inflateInternal(inflater, R.layout.kb_isp_side_menu_bottom_icon_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KbIspSideMenuBottomIconItemBinding bind(@NonNull View view) {
    return (KbIspSideMenuBottomIconItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.kb_isp_side_menu_bottom_icon_item);
  }
}
