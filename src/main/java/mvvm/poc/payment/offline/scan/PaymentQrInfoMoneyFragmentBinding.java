/*
 * Holds typed, non-null references to nine views of R.layout.payment_qr_info_money_fragment, and
 * offers static entry points that either inflate that layout or attach to a view already inflated
 * from it. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those call inflateInternal
 * or bind with the layout id, and the library then builds the concrete subclass. That subclass's
 * constructor passes the views it found up to the constructor here.
 */
package mvvm.poc.payment.offline.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class PaymentQrInfoMoneyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TextView chargeAmountText;

  @NonNull
  public final TextView chargeWonText;

  @NonNull
  public final TextView wonText;

  /**
   * Receives views the subclass has already located and casts them, in this exact parameter order.
   * _localFieldCount is the number of observable fields the base class watches. The fields are
   * final, so each reference is fixed for the life of the binding.
   */
  public PaymentQrInfoMoneyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, RelativeLayout bottomLayout,
      RelativeLayout topLayout, TextView amountText, TextView bankText, TextView chargeText,
      TextView chargeAmountText, TextView chargeWonText, TextView wonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.amountText = amountText;
    this.bankText = bankText;
    this.chargeText = chargeText;
    this.chargeAmountText = chargeAmountText;
    this.chargeWonText = chargeWonText;
    this.wonText = wonText;
  }

  @NonNull
  public static PaymentQrInfoMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentQrInfoMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater as given. With attachToRoot false, root only
    // supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<PaymentQrInfoMoneyFragmentBinding>inflateInternal(inflater, R.layout.payment_qr_info_money_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentQrInfoMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentQrInfoMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<PaymentQrInfoMoneyFragmentBinding>inflateInternal(inflater, R.layout.payment_qr_info_money_fragment, null, false, component);
  }

  public static PaymentQrInfoMoneyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentQrInfoMoneyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class registered for this layout, which is
    // why the result can be cast to this type.
    return (PaymentQrInfoMoneyFragmentBinding)bind(component, view, R.layout.payment_qr_info_money_fragment);
  }
}
