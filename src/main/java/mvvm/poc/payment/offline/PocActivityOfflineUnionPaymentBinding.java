/*
 * Declares the binding type for the union offline payment activity layout and exposes its
 * container frame, tooltip image and content layout as public fields. Each static inflate and bind
 * method ends in the data binding library's inflate or bind call for this one layout. The variants
 * without a component pass the default component. The concrete subclass does the view wiring.
 */
package mvvm.poc.payment.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class PocActivityOfflineUnionPaymentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView tooltipImage;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Views arrive already resolved by the subclass; the local field count goes to the base binding
   * for observable tracking.
   */
  public PocActivityOfflineUnionPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerLayout, ImageView tooltipImage,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.tooltipImage = tooltipImage;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static PocActivityOfflineUnionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocActivityOfflineUnionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity layout under the given parent; attachToRoot decides whether the new
    // view is added to that parent.
    return ViewDataBinding.<PocActivityOfflineUnionPaymentBinding>inflateInternal(inflater, R.layout.poc_activity_offline_union_payment, root, attachToRoot, component);
  }

  @NonNull
  public static PocActivityOfflineUnionPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocActivityOfflineUnionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<PocActivityOfflineUnionPaymentBinding>inflateInternal(inflater, R.layout.poc_activity_offline_union_payment, null, false, component);
  }

  public static PocActivityOfflineUnionPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocActivityOfflineUnionPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated from this layout instead of inflating a new one.
    return (PocActivityOfflineUnionPaymentBinding)bind(component, view, R.layout.poc_activity_offline_union_payment);
  }
}
