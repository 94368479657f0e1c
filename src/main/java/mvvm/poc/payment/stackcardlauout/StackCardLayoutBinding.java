package mvvm.poc.payment.stackcardlauout;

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
 * Binding for the stackcard_item layout.
 */
public abstract class StackCardLayoutBinding extends ViewDataBinding {
  protected StackCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StackCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<StackCardLayoutBinding>inflateInternal(inflater, R.layout.stackcard_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StackCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<StackCardLayoutBinding>inflateInternal(inflater, R.layout.stackcard_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StackCardLayoutBinding bind(@NonNull View view) {
    return (StackCardLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.stackcard_item);
  }
}
