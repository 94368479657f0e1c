/*
 * Holds typed references to the three views of the select_telco_item layout and offers the same
 * inflate and bind entry points as other bindings. Each entry point ends in
 * ViewDataBinding.inflateInternal or the static bind with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package mvvm.poc.cert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class SelectTelcoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivTelcoSelected;

  @NonNull
  public final TextView tvTelco;

  /**
   * Takes views already looked up by the subclass; SelectTelcoItemBindingImpl passes a local field
   * count of 0 because it observes nothing.
   */
  public SelectTelcoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivTelcoSelected, TextView tvTelco) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivTelcoSelected = ivTelcoSelected;
    this.tvTelco = tvTelco;
  }

  @NonNull
  public static SelectTelcoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; when attachToRoot is false, the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectTelcoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectTelcoItemBinding>inflateInternal(inflater, R.layout.select_telco_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectTelcoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectTelcoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<SelectTelcoItemBinding>inflateInternal(inflater, R.layout.select_telco_item, null, false, component);
  }

  public static SelectTelcoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectTelcoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from select_telco_item; the layout id picks the binding class
    // to build, hence the cast.
    return (SelectTelcoItemBinding)bind(component, view, R.layout.select_telco_item);
  }
}
