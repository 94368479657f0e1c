/*
 * Declares the typed view holder for the card-area payment layout. Each public final field points
 * at one view of that layout, and mView holds the PaymentEventHandler bound into it. All the
 * static inflate and bind methods end in the data-binding library's inflateInternal or bind,
 * always with the same layout resource, and the library returns the concrete implementation that
 * fills these fields through the constructor. Callers attach a handler with setView after
 * inflation, and the subclass then wires the confirm button and the select check box to it on its
 * next binding pass.
 */
package mvvm.poc.payment.offline.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.PaymentEventHandler;

/**
 * Abstract so that the dirty-flag state and the body of setView live in the implementation; other
 * code can depend on this type and its fields alone.
 */
public abstract class PaymentQrInfoCardareaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final ConstraintLayout tooltipIconLayout;

  /**
   * This is a ConstraintLayout Group, so a visibility change applies to every view it references
   * in the layout, not to one view.
   */
  @NonNull
  public final Group paymentInfoGroup;

  @NonNull
  public final ImageView tooltipBgImage;

  @NonNull
  public final ImageView tooltipIconImage;

  @NonNull
  public final ImageView selectedCardImage;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final LinearLayout mnyUseLayout;

  @NonNull
  public final LinearLayout pbMoneyLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView amountPriceText;

  @NonNull
  public final TextView amountCurrencyText;

  @NonNull
  public final TextView amountTitleText;

  @NonNull
  public final TextView tooltipComplexText;

  @NonNull
  public final TextView tooltipPercentText;

  @NonNull
  public final TextView mnyUseAmountText;

  @NonNull
  public final TextView mnyUseWonText;

  @NonNull
  public final TextView pbMoneyAmountText;

  @NonNull
  public final TextView selectedCardNameText;

  @NonNull
  public final TextView selectedCardNoText;

  @NonNull
  public final TextView tipFeeCurrencyText;

  @NonNull
  public final TextView tipFeePriceText;

  @NonNull
  public final TextView tipFeeTitleText;

  @NonNull
  public final View lineView;

  @NonNull
  public final View topBarView;

  @Bindable
  public PaymentEventHandler mView;

  /**
   * Stores the view references handed over by the subclass; the implementation passes 0 for
   * _localFieldCount because it observes no fields. Arguments are matched by position, and many
   * share a type, such as the fourteen TextViews. Swapping two of them in the subclass's call
   * would raise no type error and would quietly point a field at the wrong view.
   */
  public PaymentQrInfoCardareaFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, CheckBox selectCheckBox,
      ConstraintLayout tooltipIconLayout, Group paymentInfoGroup, ImageView tooltipBgImage,
      ImageView tooltipIconImage, ImageView selectedCardImage, LinearLayout cardInfoLayout,
      LinearLayout mnyUseLayout, LinearLayout pbMoneyLayout, LinearLayout rootLayout, Space spacer,
      TextView amountPriceText, TextView amountCurrencyText, TextView amountTitleText,
      TextView tooltipComplexText, TextView tooltipPercentText, TextView mnyUseAmountText,
      TextView mnyUseWonText, TextView pbMoneyAmountText, TextView selectedCardNameText,
      TextView selectedCardNoText, TextView tipFeeCurrencyText, TextView tipFeePriceText,
      TextView tipFeeTitleText, View lineView, View topBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.selectCheckBox = selectCheckBox;
    this.tooltipIconLayout = tooltipIconLayout;
    this.paymentInfoGroup = paymentInfoGroup;
    this.tooltipBgImage = tooltipBgImage;
    this.tooltipIconImage = tooltipIconImage;
    this.selectedCardImage = selectedCardImage;
    this.cardInfoLayout = cardInfoLayout;
    this.mnyUseLayout = mnyUseLayout;
    this.pbMoneyLayout = pbMoneyLayout;
    this.rootLayout = rootLayout;
    this.spacer = spacer;
    this.amountPriceText = amountPriceText;
    this.amountCurrencyText = amountCurrencyText;
    this.amountTitleText = amountTitleText;
    this.tooltipComplexText = tooltipComplexText;
    this.tooltipPercentText = tooltipPercentText;
    this.mnyUseAmountText = mnyUseAmountText;
    this.mnyUseWonText = mnyUseWonText;
    this.pbMoneyAmountText = pbMoneyAmountText;
    this.selectedCardNameText = selectedCardNameText;
    this.selectedCardNoText = selectedCardNoText;
    this.tipFeeCurrencyText = tipFeeCurrencyText;
    this.tipFeePriceText = tipFeePriceText;
    this.tipFeeTitleText = tipFeeTitleText;
    this.lineView = lineView;
    this.topBarView = topBarView;
  }

  /**
   * The implementation stores the handler, marks it dirty and schedules a rebind. Passing null
   * removes the check-box listener on that rebind and makes confirm clicks do nothing.
   */
  public abstract void setView(@Nullable PaymentEventHandler view);

  @Nullable
  public PaymentEventHandler getView() {
    return mView;
  }

  /**
   * Inflates through the default binding component. When attachToRoot is true the new view is
   * added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static PaymentQrInfoCardareaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentQrInfoCardareaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentQrInfoCardareaFragmentBinding>inflateInternal(inflater, R.layout.payment_qr_info_cardarea_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no container layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static PaymentQrInfoCardareaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentQrInfoCardareaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentQrInfoCardareaFragmentBinding>inflateInternal(inflater, R.layout.payment_qr_info_cardarea_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from payment_qr_info_cardarea_fragment, using the default
   * component. The cast relies on the library returning a binding for that same layout.
   */
  public static PaymentQrInfoCardareaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentQrInfoCardareaFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PaymentQrInfoCardareaFragmentBinding)bind(component, view, R.layout.payment_qr_info_cardarea_fragment);
  }
}
