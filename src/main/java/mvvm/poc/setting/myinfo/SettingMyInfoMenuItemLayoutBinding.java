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
 * Binding for setting_my_info_menu_item_layout: one menu of the member information screen.
 */
public abstract class SettingMyInfoMenuItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemText;

  @Bindable
  protected String mText;

  protected SettingMyInfoMenuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static SettingMyInfoMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SettingMyInfoMenuItemLayoutBinding>inflateInternal(inflater, R.layout.setting_my_info_menu_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMyInfoMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SettingMyInfoMenuItemLayoutBinding>inflateInternal(inflater, R.layout.setting_my_info_menu_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMyInfoMenuItemLayoutBinding bind(@NonNull View view) {
    return (SettingMyInfoMenuItemLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setting_my_info_menu_item_layout);
  }
}
