/*
 * Declares the typed view holder for the money-check payment layout. Each of its views is exposed
 * as a public final field, and the static inflate and bind factories all resolve to
 * payment_qr_info_money_check_fragment. Unlike the card-area binding, it declares no bindable
 * variable and no setter, so callers fill the text views directly through these fields after
 * inflation.
 */
package mvvm.poc.payment.offline.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Abstract so that the library can return the concrete implementation, which supplies every view
 * through the constructor.
 */
public abstract class PaymentQrInfoMoneyCheckFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView selectedCardCheckImage;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final LinearLayout pbMoneyLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout bottomInfoLayout;

  @NonNull
  public final RelativeLayout topInfoLayout;

  @NonNull
  public final TextView pbMoneyAmountText;

  @NonNull
  public final TextView infoAmountText;

  @NonNull
  public final TextView infoBankText;

  @NonNull
  public final TextView infoChargeText;

  @NonNull
  public final TextView infoChargeAmountText;

  @NonNull
  public final TextView infoChargeWonText;

  @NonNull
  public final TextView infoWonText;

  @NonNull
  public final TextView selectedCardNameText;

  @NonNull
  public final TextView selectedCardNoText;

  @NonNull
  public final View lineView;

  /**
   * Arguments are taken by position, and several share a type, such as the nine TextViews.
   * Swapping two in the subclass's call would raise no type error and would bind the wrong views.
   * The subclass passes 0 for _localFieldCount because nothing here is observed.
   */
  public PaymentQrInfoMoneyCheckFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView selectedCardCheckImage, LinearLayout cardInfoLayout,
      LinearLayout pbMoneyLayout, LinearLayout rootLayout, RelativeLayout bottomInfoLayout,
      RelativeLayout topInfoLayout, TextView pbMoneyAmountText, TextView infoAmountText,
      TextView infoBankText, TextView infoChargeText, TextView infoChargeAmountText,
      TextView infoChargeWonText, TextView infoWonText, TextView selectedCardNameText,
      TextView selectedCardNoText, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedCardCheckImage = selectedCardCheckImage;
    this.cardInfoLayout = cardInfoLayout;
    this.pbMoneyLayout = pbMoneyLayout;
    this.rootLayout = rootLayout;
    this.bottomInfoLayout = bottomInfoLayout;
    this.topInfoLayout = topInfoLayout;
    this.pbMoneyAmountText = pbMoneyAmountText;
    this.infoAmountText = infoAmountText;
    this.infoBankText = infoBankText;
    this.infoChargeText = infoChargeText;
    this.infoChargeAmountText = infoChargeAmountText;
    this.infoChargeWonText = infoChargeWonText;
    this.infoWonText = infoWonText;
    this.selectedCardNameText = selectedCardNameText;
    this.selectedCardNoText = selectedCardNoText;
    this.lineView = lineView;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new view is added to root
   * or only takes layout parameters from it.
   */
  @NonNull
  public static PaymentQrInfoMoneyCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentQrInfoMoneyCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentQrInfoMoneyCheckFragmentBinding>inflateInternal(inflater, R.layout.payment_qr_info_money_check_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, going through the component overload below with the
   * default component.
   */
  @NonNull
  public static PaymentQrInfoMoneyCheckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentQrInfoMoneyCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentQrInfoMoneyCheckFragmentBinding>inflateInternal(inflater, R.layout.payment_qr_info_money_check_fragment, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from the money-check layout, using the default
   * component; the cast relies on the library matching that layout.
   */
  public static PaymentQrInfoMoneyCheckFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentQrInfoMoneyCheckFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PaymentQrInfoMoneyCheckFragmentBinding)bind(component, view, R.layout.payment_qr_info_money_check_fragment);
  }
}
