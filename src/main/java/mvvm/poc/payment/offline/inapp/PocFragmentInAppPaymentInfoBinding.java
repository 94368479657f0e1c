/*
 * Declares the abstract binding for the poc_fragment_inapp_payment_info layout: public final
 * fields expose its views, and a bindable card-name value is read here but written through a
 * setter left to a subclass. Instances come from the static inflate and bind methods, which call
 * into ViewDataBinding with this layout's resource id and a binding component, defaulting to
 * DataBindingUtil.getDefaultComponent. A subclass supplies every view through the constructor,
 * which stores each one once; callers then read views straight from the fields and set the card
 * name through setCardName.
 */
package mvvm.poc.payment.offline.inapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import kvp.jjy.ObviVik.R;

import mvvm.IncludeTrancekeypadBinding;
import mvvm.PocFragmentOnlinePaymentPinFido;

public abstract class PocFragmentInAppPaymentInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final PocFragmentOnlinePaymentPinFido pinFidoLayout;

  @NonNull
  public final Group authGroupView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout ddcDescriptionBarLayout;

  @NonNull
  public final LinearLayout footerBarLayout;

  @NonNull
  public final LinearLayout headerBarLayout;

  @NonNull
  public final LinearLayout middleBarLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout limitLayout;

  @NonNull
  public final ConstraintLayout limitWarningLayout;

  @NonNull
  public final RelativeLayout pageLayout;

  @NonNull
  public final RelativeLayout pointTooltipLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final IncludeTrancekeypadBinding trancekeypad;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvButtonCharge;

  @NonNull
  public final TextView tvButtonNext;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardValidate;

  @NonNull
  public final TextView tvFiData;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentBalance;

  @NonNull
  public final TextView tvPaymentCard;

  @NonNull
  public final TextView tvPaymentMemo;

  @NonNull
  public final TextView tvPointTooltip;

  @NonNull
  public final TextView tvPointTooltipMessage;

  @NonNull
  public final TextView tvServiceData;

  @NonNull
  public final TextView tvTitleCardNumber;

  @NonNull
  public final TextView tvTitleCardValidate;

  @NonNull
  public final TextView tvTitlePaymentAmount;

  @NonNull
  public final TextView tvTitlePaymentBalance;

  @NonNull
  public final TextView tvTitlePaymentCard;

  @NonNull
  public final View viewDdcTopLine;

  @NonNull
  public final View viewLimitBottomLine;

  @NonNull
  public final ViewPager vpPageView;

  @Bindable
  public String mCardName;

  /**
   * Many parameters share a type (most are TextView), so swapping two of them in the subclass call
   * would still compile but attach fields to the wrong views.
   */
  public PocFragmentInAppPaymentInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, ConstraintLayout accountLayout,
      ConstraintLayout detailLayout, PocFragmentOnlinePaymentPinFido pinFidoLayout,
      Group authGroupView, ImageButton closeButton, LinearLayout ddcDescriptionBarLayout,
      LinearLayout footerBarLayout, LinearLayout headerBarLayout, LinearLayout middleBarLayout,
      ConstraintLayout infoLayout, ConstraintLayout limitLayout,
      ConstraintLayout limitWarningLayout, RelativeLayout pageLayout,
      RelativeLayout pointTooltipLayout, RelativeLayout progressLayout,
      ConstraintLayout rootLayout, ScrollView scrollView,
      IncludeTrancekeypadBinding trancekeypad, TextView tvAccountType, TextView tvButtonCharge,
      TextView tvButtonNext, TextView tvCardName, TextView tvCardNumber,
      TextView tvCardValidate, TextView tvFiData,
      TextView tvPaymentAmount, TextView tvPaymentBalance, TextView tvPaymentCard,
      TextView tvPaymentMemo, TextView tvPointTooltip, TextView tvPointTooltipMessage,
      TextView tvServiceData, TextView tvTitleCardNumber, TextView tvTitleCardValidate,
      TextView tvTitlePaymentAmount,
      TextView tvTitlePaymentBalance, TextView tvTitlePaymentCard, View viewDdcTopLine,
      View viewLimitBottomLine,
      ViewPager vpPageView) {
    // The superclass keeps the root view, the component and the number of local observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.accountLayout = accountLayout;
    this.detailLayout = detailLayout;
    this.pinFidoLayout = pinFidoLayout;
    this.authGroupView = authGroupView;
    this.closeButton = closeButton;
    this.ddcDescriptionBarLayout = ddcDescriptionBarLayout;
    this.footerBarLayout = footerBarLayout;
    this.headerBarLayout = headerBarLayout;
    this.middleBarLayout = middleBarLayout;
    this.infoLayout = infoLayout;
    this.limitLayout = limitLayout;
    this.limitWarningLayout = limitWarningLayout;
    this.pageLayout = pageLayout;
    this.pointTooltipLayout = pointTooltipLayout;
    this.progressLayout = progressLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.trancekeypad = trancekeypad;
    this.tvAccountType = tvAccountType;
    this.tvButtonCharge = tvButtonCharge;
    this.tvButtonNext = tvButtonNext;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvCardValidate = tvCardValidate;
    this.tvFiData = tvFiData;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentBalance = tvPaymentBalance;
    this.tvPaymentCard = tvPaymentCard;
    this.tvPaymentMemo = tvPaymentMemo;
    this.tvPointTooltip = tvPointTooltip;
    this.tvPointTooltipMessage = tvPointTooltipMessage;
    this.tvServiceData = tvServiceData;
    this.tvTitleCardNumber = tvTitleCardNumber;
    this.tvTitleCardValidate = tvTitleCardValidate;
    this.tvTitlePaymentAmount = tvTitlePaymentAmount;
    this.tvTitlePaymentBalance = tvTitlePaymentBalance;
    this.tvTitlePaymentCard = tvTitlePaymentCard;
    this.viewDdcTopLine = viewDdcTopLine;
    this.viewLimitBottomLine = viewLimitBottomLine;
    this.vpPageView = vpPageView;
  }

  /**
   * Left to the subclass; this class only reads mCardName, so a setter that does not update that
   * field leaves getCardName returning the old value.
   */
  public abstract void setCardName(@Nullable String cardName);

  /**
   * Returns the last stored value, or null before any has been set.
   */
  @Nullable
  public String getCardName() {
    return mCardName;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated view is added to root,
   * and with false root only supplies layout parameters.
   */
  @NonNull
  public static PocFragmentInAppPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentInAppPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces a binding for the same
    // layout.
    return ViewDataBinding.<PocFragmentInAppPaymentInfoBinding>inflateInternal(inflater, R.layout.poc_fragment_inapp_payment_info, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so no container layout parameters are applied and the view is not attached
   * anywhere.
   */
  @NonNull
  public static PocFragmentInAppPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentInAppPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<PocFragmentInAppPaymentInfoBinding>inflateInternal(inflater, R.layout.poc_fragment_inapp_payment_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout, rather than inflating a new one; uses the
   * default component.
   */
  public static PocFragmentInAppPaymentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentInAppPaymentInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (PocFragmentInAppPaymentInfoBinding)bind(component, view, R.layout.poc_fragment_inapp_payment_info);
  }
}
