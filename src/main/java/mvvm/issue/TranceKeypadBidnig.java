package mvvm.issue;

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
 * Binding for the include_trancekeypad_binding layout.
 */
public abstract class TranceKeypadBidnig extends ViewDataBinding {
  protected TranceKeypadBidnig(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TranceKeypadBidnig inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TranceKeypadBidnig>inflateInternal(inflater, R.layout.include_trancekeypad_binding, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranceKeypadBidnig inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TranceKeypadBidnig>inflateInternal(inflater, R.layout.include_trancekeypad_binding, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranceKeypadBidnig bind(@NonNull View view) {
    return (TranceKeypadBidnig)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_trancekeypad_binding);
  }
}
