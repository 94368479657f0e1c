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
 * Binding for the setting_my_info_activity layout.
 */
public abstract class SettingMyInfoActivityBinding extends ViewDataBinding {
  protected SettingMyInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SettingMyInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SettingMyInfoActivityBinding>inflateInternal(inflater, R.layout.setting_my_info_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMyInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SettingMyInfoActivityBinding>inflateInternal(inflater, R.layout.setting_my_info_activity, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMyInfoActivityBinding bind(@NonNull View view) {
    return (SettingMyInfoActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setting_my_info_activity);
  }
}
