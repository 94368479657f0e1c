/*
 * Binding for the poc_activity_offline_payment layout: three view fields plus a bindable mVm
 * property of type OfflinePaymentViewModel. setVm is abstract, so the concrete subclass decides
 * how assigning the view model reaches the views, while getVm only reads the field. The inflate
 * and bind overloads fill in the default component where none is given and pass
 * R.layout.poc_activity_offline_payment to ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.OfflinePaymentViewModel;

public abstract class PocActivityOfflinePaymentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @Bindable
  public OfflinePaymentViewModel mVm;

  public PocActivityOfflinePaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFrame, ImageView contentImage,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
  }

  /**
   * Accepts null.
   */
  public abstract void setVm(@Nullable OfflinePaymentViewModel vm);

  /**
   * Returns the mVm field, which is null until something assigns it.
   */
  @Nullable
  public OfflinePaymentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PocActivityOfflinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocActivityOfflinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<PocActivityOfflinePaymentBinding>inflateInternal(inflater, R.layout.poc_activity_offline_payment, root, attachToRoot, component);
  }

  @NonNull
  public static PocActivityOfflinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocActivityOfflinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the tree detached.
    return ViewDataBinding.<PocActivityOfflinePaymentBinding>inflateInternal(inflater, R.layout.poc_activity_offline_payment, null, false, component);
  }

  public static PocActivityOfflinePaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocActivityOfflinePaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from poc_activity_offline_payment.
    return (PocActivityOfflinePaymentBinding)bind(component, view, R.layout.poc_activity_offline_payment);
  }
}
