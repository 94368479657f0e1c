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
 * Binding for the my_info_fragment layout.
 */
public abstract class MyInfoFragmentBinding extends ViewDataBinding {
  protected MyInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MyInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MyInfoFragmentBinding>inflateInternal(inflater, R.layout.my_info_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MyInfoFragmentBinding>inflateInternal(inflater, R.layout.my_info_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyInfoFragmentBinding bind(@NonNull View view) {
    return (MyInfoFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.my_info_fragment);
  }
}
