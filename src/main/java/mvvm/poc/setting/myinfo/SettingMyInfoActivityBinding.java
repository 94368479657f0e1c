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
 * Binding for setting_my_info_activity: the member information and its menus.
 */
public abstract class SettingMyInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final mvvm.tools.view.TitleView titleView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView userInfoList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuList;

  protected SettingMyInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, mvvm.tools.view.TitleView titleView, androidx.recyclerview.widget.RecyclerView userInfoList, androidx.recyclerview.widget.RecyclerView menuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.userInfoList = userInfoList;
    this.menuList = menuList;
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
