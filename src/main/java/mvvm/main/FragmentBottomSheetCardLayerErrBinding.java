/*
 * Exposes the root ConstraintLayout and two TextViews of the fragment_bottom_sheet_card_layer_err
 * layout. It declares no bindable variables. Instances come from the static inflate and bind
 * methods, which delegate to ViewDataBinding and DataBindingUtil.
 * FragmentBottomSheetCardLayerErrBindingImpl passes the located views to the constructor.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class FragmentBottomSheetCardLayerErrBinding extends ViewDataBinding {
  @NonNull
  public final TextView failDesc1;

  @NonNull
  public final TextView failDesc2;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * rootLayout precedes the two text views here, while the fields list it last. The Impl passes
   * bindings[0], [1] and [2] in exactly this order.
   */
  public FragmentBottomSheetCardLayerErrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView failDesc1, TextView failDesc2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.failDesc1 = failDesc1;
    this.failDesc2 = failDesc2;
  }

  /**
   * With attachToRoot true, the inflated root is added to the given parent. With false, only the
   * parent's layout parameters are used.
   */
  @NonNull
  public static FragmentBottomSheetCardLayerErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetCardLayerErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetCardLayerErrBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_err, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetCardLayerErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent. The component is passed through unchanged, and null is accepted.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomSheetCardLayerErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetCardLayerErrBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_err, null, false, component);
  }

  public static FragmentBottomSheetCardLayerErrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated err layout, because the result is cast to this type.
   */
  @Deprecated
  public static FragmentBottomSheetCardLayerErrBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBottomSheetCardLayerErrBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_err);
  }
}
