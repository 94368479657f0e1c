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
 * Binding for the mvvm_loading layout.
 */
public abstract class MvvmLoadingBinding extends ViewDataBinding {
  protected MvvmLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MvvmLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MvvmLoadingBinding>inflateInternal(inflater, R.layout.mvvm_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MvvmLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MvvmLoadingBinding>inflateInternal(inflater, R.layout.mvvm_loading, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MvvmLoadingBinding bind(@NonNull View view) {
    return (MvvmLoadingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mvvm_loading);
  }
}
