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
 * Binding for the include_trancekeypad2 layout.
 */
public abstract class IncludeTrancekeypad2Binding extends ViewDataBinding {
  protected IncludeTrancekeypad2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeTrancekeypad2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeTrancekeypad2Binding>inflateInternal(inflater, R.layout.include_trancekeypad2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTrancekeypad2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IncludeTrancekeypad2Binding>inflateInternal(inflater, R.layout.include_trancekeypad2, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTrancekeypad2Binding bind(@NonNull View view) {
    return (IncludeTrancekeypad2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_trancekeypad2);
  }
}
