/*
 * Holds eight non-null view references for R.layout.payment_qr_info_pin_fido_fragment, plus one
 * bindable variable, mView, of type PaymentEventHandler, which the concrete subclass uses to route
 * clicks. Callers create an instance through inflate or bind, which both end in the library with
 * this layout id. They then hand it a handler through setView; until then mView stays null.
 * getView only reads the field, while setView is left to the subclass so that it can record and
 * announce the change.
 */
package mvvm.poc.payment.offline.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.PaymentEventHandler;

public abstract class PaymentQrInfoPinFidoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout fingerprintMessageLayout;

  @NonNull
  public final LinearLayout inputPwdLayout;

  @NonNull
  public final RelativeLayout fingerLayout;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textView;

  @Bindable
  public PaymentEventHandler mView;

  /**
   * Views arrive from the subclass in this parameter order, which must match the order of the
   * casts there.
   */
  public PaymentQrInfoPinFidoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButton, ImageView imageView,
      LinearLayout fingerprintMessageLayout, LinearLayout inputPwdLayout,
      RelativeLayout fingerLayout, ConstraintLayout passwordLayout, RelativeLayout rootLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.fingerprintMessageLayout = fingerprintMessageLayout;
    this.inputPwdLayout = inputPwdLayout;
    this.fingerLayout = fingerLayout;
    this.passwordLayout = passwordLayout;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  /**
   * Left abstract so the subclass can store the handler, set its dirty flag and notify observers
   * in one call.
   */
  public abstract void setView(@Nullable PaymentEventHandler view);

  @Nullable
  public PaymentEventHandler getView() {
    // Returns whatever was last set, which may be null.
    return mView;
  }

  @NonNull
  public static PaymentQrInfoPinFidoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentQrInfoPinFidoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged. With attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PaymentQrInfoPinFidoFragmentBinding>inflateInternal(inflater, R.layout.payment_qr_info_pin_fido_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentQrInfoPinFidoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentQrInfoPinFidoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return ViewDataBinding.<PaymentQrInfoPinFidoFragmentBinding>inflateInternal(inflater, R.layout.payment_qr_info_pin_fido_fragment, null, false, component);
  }

  public static PaymentQrInfoPinFidoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentQrInfoPinFidoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout. The layout id makes the library return the
    // matching binding class, so the cast holds.
    return (PaymentQrInfoPinFidoFragmentBinding)bind(component, view, R.layout.payment_qr_info_pin_fido_fragment);
  }
}
