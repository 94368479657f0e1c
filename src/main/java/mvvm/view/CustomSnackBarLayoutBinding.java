package mvvm.view;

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
 * Binding for the custom_snackbar_layout layout.
 */
public abstract class CustomSnackBarLayoutBinding extends ViewDataBinding {
  protected CustomSnackBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CustomSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CustomSnackBarLayoutBinding>inflateInternal(inflater, R.layout.custom_snackbar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CustomSnackBarLayoutBinding>inflateInternal(inflater, R.layout.custom_snackbar_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomSnackBarLayoutBinding bind(@NonNull View view) {
    return (CustomSnackBarLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.custom_snackbar_layout);
  }
}
