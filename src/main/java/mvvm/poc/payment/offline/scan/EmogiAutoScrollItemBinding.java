package mvvm.poc.payment.offline.scan;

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
 * Binding for the emogi_auto_scroll_item layout.
 */
public abstract class EmogiAutoScrollItemBinding extends ViewDataBinding {
  protected EmogiAutoScrollItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmogiAutoScrollItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EmogiAutoScrollItemBinding>inflateInternal(inflater, R.layout.emogi_auto_scroll_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmogiAutoScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<EmogiAutoScrollItemBinding>inflateInternal(inflater, R.layout.emogi_auto_scroll_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmogiAutoScrollItemBinding bind(@NonNull View view) {
    return (EmogiAutoScrollItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.emogi_auto_scroll_item);
  }
}
