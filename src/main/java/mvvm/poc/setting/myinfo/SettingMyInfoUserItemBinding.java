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
 * Binding for setting_my_info_user_item: one line of member information.
 */
public abstract class SettingMyInfoUserItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemText;

  @Bindable
  protected String mText;

  protected SettingMyInfoUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static SettingMyInfoUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SettingMyInfoUserItemBinding>inflateInternal(inflater, R.layout.setting_my_info_user_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMyInfoUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SettingMyInfoUserItemBinding>inflateInternal(inflater, R.layout.setting_my_info_user_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMyInfoUserItemBinding bind(@NonNull View view) {
    return (SettingMyInfoUserItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setting_my_info_user_item);
  }
}
