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
 * Binding for the include_trancekeypad layout.
 */
public abstract class IncludeTrancekeypadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout keypadLayout;

  protected IncludeTrancekeypadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout keypadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keypadLayout = keypadLayout;
  }

  @NonNull
  public static IncludeTrancekeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeTrancekeypadBinding>inflateInternal(inflater, R.layout.include_trancekeypad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTrancekeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IncludeTrancekeypadBinding>inflateInternal(inflater, R.layout.include_trancekeypad, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTrancekeypadBinding bind(@NonNull View view) {
    return (IncludeTrancekeypadBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_trancekeypad);
  }
}
