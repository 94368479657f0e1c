package mvvm.poc.setting.myinfo;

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
 * Binding for the setting_my_info_user_item_layout layout.
 */
public abstract class SettingMyInfoUserItemLayoutBinding extends ViewDataBinding {
  protected SettingMyInfoUserItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SettingMyInfoUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SettingMyInfoUserItemLayoutBinding>inflateInternal(inflater, R.layout.setting_my_info_user_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMyInfoUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SettingMyInfoUserItemLayoutBinding>inflateInternal(inflater, R.layout.setting_my_info_user_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMyInfoUserItemLayoutBinding bind(@NonNull View view) {
    return (SettingMyInfoUserItemLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setting_my_info_user_item_layout);
  }
}
