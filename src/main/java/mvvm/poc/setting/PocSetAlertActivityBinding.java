package mvvm.poc.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Binding for the poc_set_alert_activity layout: the push alert settings screen.
 */
public abstract class PocSetAlertActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomDescLayout1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBenefitAlerts;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBenefitAlertsTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBillCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCardAlerts;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCardBenefit;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCardGoal;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCardOpenPay;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pushInduceLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout myDataAlertsLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout stockAlertsLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout myDataTitleLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUseCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout withdrawAlertsLayout;

  @NonNull
  public final android.view.View divideLineCard1;

  @NonNull
  public final android.view.View divideLineCard2;

  @NonNull
  public final android.view.View divideLineCard3;

  @NonNull
  public final android.view.View divideLineCardBenefit;

  @NonNull
  public final android.view.View myDataDivideLine;

  @NonNull
  public final android.widget.ImageView ivBillCardArrow;

  @NonNull
  public final android.widget.ImageView ivCardBenefitArrow;

  @NonNull
  public final android.widget.ImageView ivGoalArrow;

  @NonNull
  public final android.widget.ImageView ivImage1;

  @NonNull
  public final android.widget.ImageView ivImage2;

  @NonNull
  public final android.widget.ImageView ivImage3;

  @NonNull
  public final android.widget.ImageView ivOpenPayArrow;

  @NonNull
  public final android.widget.ImageView ivUseCardArrow;

  @NonNull
  public final android.widget.LinearLayout llMarketingAgree;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat marketingSwitch;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat stockSwitch;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat withdrawSwitch;

  @NonNull
  public final mvvm.tools.view.TitleView titleView;

  @NonNull
  public final android.widget.TextView tvBenefitAlarm;

  @NonNull
  public final android.widget.TextView tvCardAlarm;

  @NonNull
  public final android.widget.TextView tvDetail;

  @NonNull
  public final android.widget.TextView tvLabelAlertsBenefit;

  @NonNull
  public final android.widget.TextView tvLabelCardBenefitAlerts1;

  @NonNull
  public final android.widget.TextView tvLabelCardBenefitAlerts2;

  @NonNull
  public final android.widget.TextView tvLabelLookDetailStock;

  @NonNull
  public final android.widget.TextView tvLabelMessage01;

  @NonNull
  public final android.widget.TextView tvLabelMessage08;

  @NonNull
  public final android.widget.TextView tvLabelMessage09;

  @NonNull
  public final android.widget.TextView tvLabelMessage10;

  @NonNull
  public final android.widget.TextView tvLabelOpenPayAlerts1;

  @NonNull
  public final android.widget.TextView tvLabelOpenPayAlerts2;

  @NonNull
  public final android.widget.TextView tvLabelPayApprovalAlerts1;

  @NonNull
  public final android.widget.TextView tvLabelPayApprovalAlerts2;

  @NonNull
  public final android.widget.TextView tvLabelPayBillAlerts1;

  @NonNull
  public final android.widget.TextView tvLabelPayBillAlerts2;

  @NonNull
  public final android.widget.TextView tvLabelPayGoalAlerts1;

  @NonNull
  public final android.widget.TextView tvLabelPayGoalAlerts2;

  @NonNull
  public final android.widget.TextView tvLabelPayStockAlerts1;

  @NonNull
  public final android.widget.TextView tvLabelPayStockAlerts2;

  @NonNull
  public final android.widget.TextView tvLabelPushInduce;

  @NonNull
  public final android.widget.TextView tvLabelWithdrawAlerts1;

  @NonNull
  public final android.widget.TextView tvLabelWithdrawAlerts2;

  @NonNull
  public final android.widget.TextView tvMarketingAgreeDate;

  @NonNull
  public final android.widget.TextView tvMarketingAgreeDetail;

  @NonNull
  public final android.widget.TextView tvMarketingAgreeTitle;

  @NonNull
  public final android.widget.TextView tvMydataAlarm;

  @NonNull
  public final android.view.View vLine;

  @NonNull
  public final android.view.View marketingClickView;

  @NonNull
  public final android.view.View stockClickView;

  @NonNull
  public final android.view.View withdrawClickView;

  @Bindable
  protected Boolean mMyDataMem;

  @Bindable
  protected mvvm.poc.setting.PushType mPushType;

  @Bindable
  protected Boolean mDevicePushInduce;

  @Bindable
  protected unnamed.PushAlertViewModel mViewModel;

  protected PocSetAlertActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bottomDescLayout1, androidx.constraintlayout.widget.ConstraintLayout clBenefitAlerts, androidx.constraintlayout.widget.ConstraintLayout clBenefitAlertsTitle, androidx.constraintlayout.widget.ConstraintLayout clBillCard, androidx.constraintlayout.widget.ConstraintLayout clCardAlerts, androidx.constraintlayout.widget.ConstraintLayout clCardBenefit, androidx.constraintlayout.widget.ConstraintLayout clCardGoal, androidx.constraintlayout.widget.ConstraintLayout clCardOpenPay, androidx.constraintlayout.widget.ConstraintLayout pushInduceLayout, androidx.constraintlayout.widget.ConstraintLayout myDataAlertsLayout, androidx.constraintlayout.widget.ConstraintLayout stockAlertsLayout, androidx.constraintlayout.widget.ConstraintLayout myDataTitleLayout, androidx.constraintlayout.widget.ConstraintLayout clUseCard, androidx.constraintlayout.widget.ConstraintLayout withdrawAlertsLayout, android.view.View divideLineCard1, android.view.View divideLineCard2, android.view.View divideLineCard3, android.view.View divideLineCardBenefit, android.view.View myDataDivideLine, android.widget.ImageView ivBillCardArrow, android.widget.ImageView ivCardBenefitArrow, android.widget.ImageView ivGoalArrow, android.widget.ImageView ivImage1, android.widget.ImageView ivImage2, android.widget.ImageView ivImage3, android.widget.ImageView ivOpenPayArrow, android.widget.ImageView ivUseCardArrow, android.widget.LinearLayout llMarketingAgree, android.widget.ScrollView scrollView, androidx.appcompat.widget.SwitchCompat marketingSwitch, androidx.appcompat.widget.SwitchCompat stockSwitch, androidx.appcompat.widget.SwitchCompat withdrawSwitch, mvvm.tools.view.TitleView titleView, android.widget.TextView tvBenefitAlarm, android.widget.TextView tvCardAlarm, android.widget.TextView tvDetail, android.widget.TextView tvLabelAlertsBenefit, android.widget.TextView tvLabelCardBenefitAlerts1, android.widget.TextView tvLabelCardBenefitAlerts2, android.widget.TextView tvLabelLookDetailStock, android.widget.TextView tvLabelMessage01, android.widget.TextView tvLabelMessage08, android.widget.TextView tvLabelMessage09, android.widget.TextView tvLabelMessage10, android.widget.TextView tvLabelOpenPayAlerts1, android.widget.TextView tvLabelOpenPayAlerts2, android.widget.TextView tvLabelPayApprovalAlerts1, android.widget.TextView tvLabelPayApprovalAlerts2, android.widget.TextView tvLabelPayBillAlerts1, android.widget.TextView tvLabelPayBillAlerts2, android.widget.TextView tvLabelPayGoalAlerts1, android.widget.TextView tvLabelPayGoalAlerts2, android.widget.TextView tvLabelPayStockAlerts1, android.widget.TextView tvLabelPayStockAlerts2, android.widget.TextView tvLabelPushInduce, android.widget.TextView tvLabelWithdrawAlerts1, android.widget.TextView tvLabelWithdrawAlerts2, android.widget.TextView tvMarketingAgreeDate, android.widget.TextView tvMarketingAgreeDetail, android.widget.TextView tvMarketingAgreeTitle, android.widget.TextView tvMydataAlarm, android.view.View vLine, android.view.View marketingClickView, android.view.View stockClickView, android.view.View withdrawClickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDescLayout1 = bottomDescLayout1;
    this.clBenefitAlerts = clBenefitAlerts;
    this.clBenefitAlertsTitle = clBenefitAlertsTitle;
    this.clBillCard = clBillCard;
    this.clCardAlerts = clCardAlerts;
    this.clCardBenefit = clCardBenefit;
    this.clCardGoal = clCardGoal;
    this.clCardOpenPay = clCardOpenPay;
    this.pushInduceLayout = pushInduceLayout;
    this.myDataAlertsLayout = myDataAlertsLayout;
    this.stockAlertsLayout = stockAlertsLayout;
    this.myDataTitleLayout = myDataTitleLayout;
    this.clUseCard = clUseCard;
    this.withdrawAlertsLayout = withdrawAlertsLayout;
    this.divideLineCard1 = divideLineCard1;
    this.divideLineCard2 = divideLineCard2;
    this.divideLineCard3 = divideLineCard3;
    this.divideLineCardBenefit = divideLineCardBenefit;
    this.myDataDivideLine = myDataDivideLine;
    this.ivBillCardArrow = ivBillCardArrow;
    this.ivCardBenefitArrow = ivCardBenefitArrow;
    this.ivGoalArrow = ivGoalArrow;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivOpenPayArrow = ivOpenPayArrow;
    this.ivUseCardArrow = ivUseCardArrow;
    this.llMarketingAgree = llMarketingAgree;
    this.scrollView = scrollView;
    this.marketingSwitch = marketingSwitch;
    this.stockSwitch = stockSwitch;
    this.withdrawSwitch = withdrawSwitch;
    this.titleView = titleView;
    this.tvBenefitAlarm = tvBenefitAlarm;
    this.tvCardAlarm = tvCardAlarm;
    this.tvDetail = tvDetail;
    this.tvLabelAlertsBenefit = tvLabelAlertsBenefit;
    this.tvLabelCardBenefitAlerts1 = tvLabelCardBenefitAlerts1;
    this.tvLabelCardBenefitAlerts2 = tvLabelCardBenefitAlerts2;
    this.tvLabelLookDetailStock = tvLabelLookDetailStock;
    this.tvLabelMessage01 = tvLabelMessage01;
    this.tvLabelMessage08 = tvLabelMessage08;
    this.tvLabelMessage09 = tvLabelMessage09;
    this.tvLabelMessage10 = tvLabelMessage10;
    this.tvLabelOpenPayAlerts1 = tvLabelOpenPayAlerts1;
    this.tvLabelOpenPayAlerts2 = tvLabelOpenPayAlerts2;
    this.tvLabelPayApprovalAlerts1 = tvLabelPayApprovalAlerts1;
    this.tvLabelPayApprovalAlerts2 = tvLabelPayApprovalAlerts2;
    this.tvLabelPayBillAlerts1 = tvLabelPayBillAlerts1;
    this.tvLabelPayBillAlerts2 = tvLabelPayBillAlerts2;
    this.tvLabelPayGoalAlerts1 = tvLabelPayGoalAlerts1;
    this.tvLabelPayGoalAlerts2 = tvLabelPayGoalAlerts2;
    this.tvLabelPayStockAlerts1 = tvLabelPayStockAlerts1;
    this.tvLabelPayStockAlerts2 = tvLabelPayStockAlerts2;
    this.tvLabelPushInduce = tvLabelPushInduce;
    this.tvLabelWithdrawAlerts1 = tvLabelWithdrawAlerts1;
    this.tvLabelWithdrawAlerts2 = tvLabelWithdrawAlerts2;
    this.tvMarketingAgreeDate = tvMarketingAgreeDate;
    this.tvMarketingAgreeDetail = tvMarketingAgreeDetail;
    this.tvMarketingAgreeTitle = tvMarketingAgreeTitle;
    this.tvMydataAlarm = tvMydataAlarm;
    this.vLine = vLine;
    this.marketingClickView = marketingClickView;
    this.stockClickView = stockClickView;
    this.withdrawClickView = withdrawClickView;
  }

  public abstract void setMyDataMem(@Nullable Boolean myDataMem);

  @Nullable
  public Boolean getMyDataMem() {
    return mMyDataMem;
  }

  public abstract void setPushType(@Nullable mvvm.poc.setting.PushType pushType);

  @Nullable
  public mvvm.poc.setting.PushType getPushType() {
    return mPushType;
  }

  public abstract void setDevicePushInduce(@Nullable Boolean devicePushInduce);

  @Nullable
  public Boolean getDevicePushInduce() {
    return mDevicePushInduce;
  }

  public abstract void setViewModel(@Nullable unnamed.PushAlertViewModel viewModel);

  @Nullable
  public unnamed.PushAlertViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PocSetAlertActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocSetAlertActivityBinding>inflateInternal(inflater, R.layout.poc_activity_set_push_alerts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocSetAlertActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocSetAlertActivityBinding>inflateInternal(inflater, R.layout.poc_activity_set_push_alerts, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocSetAlertActivityBinding bind(@NonNull View view) {
    return (PocSetAlertActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_activity_set_push_alerts);
  }
}
