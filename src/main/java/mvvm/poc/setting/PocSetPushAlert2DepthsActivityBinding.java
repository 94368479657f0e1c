/*
 * Declares the typed binding for the poc_activity_set_push_alerts_2depths layout. It exposes views
 * of that layout as public final fields and keeps three bindable variables whose setters are
 * abstract, left for a concrete binding to implement. The static inflate and bind methods create
 * or attach a binding and cast it to this type, and the shorter overloads fill in
 * DataBindingUtil's default component. Each getter returns the last value stored in its field,
 * which is null until the setter runs.
 */
package mvvm.poc.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.tools.view.TitleView;

import unnamed.PushAlertViewModel;

public abstract class PocSetPushAlert2DepthsActivityBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout benefitAlertsLayout;

  @NonNull
  public final ConstraintLayout bottomDescLayout;

  @NonNull
  public final ImageView cardBenefitArrow;

  @NonNull
  public final TextView cardAlarmLabel;

  @NonNull
  public final TextView cardBenefitAlerts2Label;

  @NonNull
  public final View divideLineCard2;

  @NonNull
  public final LinearLayout marketingAgreeLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ImageView billCardArrow;

  @NonNull
  public final View divideLineCard3;

  @NonNull
  public final TextView payApprovalAlerts1Label;

  @NonNull
  public final TextView cardBenefitAlerts1Label;

  @NonNull
  public final ImageView goalArrow;

  @NonNull
  public final TextView payApprovalAlerts2Label;

  @NonNull
  public final TextView payBillAlerts2Label;

  @NonNull
  public final View divideLineCard1;

  @NonNull
  public final TextView payBillAlerts1Label;

  @NonNull
  public final SwitchCompat marketingSwitch;

  @NonNull
  public final TextView pushInduceLabel;

  @NonNull
  public final TextView payGoalAlerts2Label;

  @NonNull
  public final TextView payGoalAlerts1Label;

  /**
   * The bindable variables are public fields so a subclass setter can store into them before
   * notifying; the getters below read them directly.
   */
  @Bindable
  public PushAlertViewModel mViewModel;

  @Bindable
  public Boolean mDevicePushInduce;

  /**
   * This variable is exposed through setBindingPushType and getBindingPushType rather than through
   * accessors named after the field.
   */
  @Bindable
  public PushType mPushType;

  /**
   * Views arrive in a parameter order that differs from the field order, so each one is assigned
   * by name. _localFieldCount tells the base class how many observable fields to track.
   */
  public PocSetPushAlert2DepthsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout benefitAlertsLayout,
      ConstraintLayout bottomDescLayout, View divideLineCard1, ImageView billCardArrow,
      ImageView cardBenefitArrow, ImageView goalArrow, LinearLayout marketingAgreeLayout,
      SwitchCompat marketingSwitch, TitleView titleView, TextView cardAlarmLabel,
      TextView cardBenefitAlerts1Label, TextView cardBenefitAlerts2Label,
      TextView payApprovalAlerts1Label, TextView payApprovalAlerts2Label,
      TextView payBillAlerts1Label, TextView payBillAlerts2Label, TextView payGoalAlerts1Label,
      TextView payGoalAlerts2Label, TextView pushInduceLabel, View divideLineCard2,
      View divideLineCard3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitAlertsLayout = benefitAlertsLayout;
    this.bottomDescLayout = bottomDescLayout;
    this.cardBenefitArrow = cardBenefitArrow;
    this.cardAlarmLabel = cardAlarmLabel;
    this.cardBenefitAlerts2Label = cardBenefitAlerts2Label;
    this.divideLineCard2 = divideLineCard2;
    this.marketingAgreeLayout = marketingAgreeLayout;
    this.titleView = titleView;
    this.billCardArrow = billCardArrow;
    this.divideLineCard3 = divideLineCard3;
    this.payApprovalAlerts1Label = payApprovalAlerts1Label;
    this.cardBenefitAlerts1Label = cardBenefitAlerts1Label;
    this.goalArrow = goalArrow;
    this.payApprovalAlerts2Label = payApprovalAlerts2Label;
    this.payBillAlerts2Label = payBillAlerts2Label;
    this.divideLineCard1 = divideLineCard1;
    this.payBillAlerts1Label = payBillAlerts1Label;
    this.marketingSwitch = marketingSwitch;
    this.pushInduceLabel = pushInduceLabel;
    this.payGoalAlerts2Label = payGoalAlerts2Label;
    this.payGoalAlerts1Label = payGoalAlerts1Label;
  }

  /**
   * A subclass implements each setter and must store the value in the matching field.
   */
  public abstract void setViewModel(@Nullable PushAlertViewModel viewModel);

  @Nullable
  public PushAlertViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDevicePushInduce(@Nullable Boolean devicePushInduce);

  @Nullable
  public Boolean getDevicePushInduce() {
    return mDevicePushInduce;
  }

  public abstract void setBindingPushType(@Nullable PushType pushType);

  @Nullable
  public PushType getBindingPushType() {
    return mPushType;
  }

  @NonNull
  public static PocSetPushAlert2DepthsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component, while the others pass the default
   * one.
   */
  @Deprecated
  @NonNull
  public static PocSetPushAlert2DepthsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal builds the binding for this layout resource, and the cast narrows it to this
    // type.
    return (PocSetPushAlert2DepthsActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poc_activity_set_push_alerts_2depths, null, false, component);
  }

  @NonNull
  public static PocSetPushAlert2DepthsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PocSetPushAlert2DepthsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (PocSetPushAlert2DepthsActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poc_activity_set_push_alerts_2depths, parent, attachToParent, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static PocSetPushAlert2DepthsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocSetPushAlert2DepthsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and narrows it to this type.
    return (PocSetPushAlert2DepthsActivityBinding)bind(component, view, R.layout.poc_activity_set_push_alerts_2depths);
  }
}
