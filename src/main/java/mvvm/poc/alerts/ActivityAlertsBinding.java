/*
 * Declares the abstract data-binding class for the alerts layout: it holds a final reference to
 * each view in R.layout.activity_alerts that code needs to reach, plus five bindable state values
 * whose setters a subclass implements. The static inflate and bind methods build an instance
 * either by inflating that layout or by attaching to a view already inflated from it, and each
 * delegates to the data-binding runtime, which creates the concrete subclass. Getters return the
 * last value passed to the matching setter. Until a setter runs, the Boolean values are null and
 * the banner item is 0.
 */
package mvvm.poc.alerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import kvp.jjy.ObviVik.R;

import mvvm.poc.custom.view.StickyScrollView;
import mvvm.tools.view.TitleView;

public abstract class ActivityAlertsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAlertsCancel;

  @NonNull
  public final Button btnAlertsConfirm;

  @NonNull
  public final ImageButton btnNewBenefit;

  @NonNull
  public final ImageButton btnSetPush;

  @NonNull
  public final TextView btnShowMoreBenefit;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final RelativeLayout ibMoreBenefit;

  @NonNull
  public final ImageView ivEmptyBenefit;

  @NonNull
  public final ImageView ivHeaderImage;

  @NonNull
  public final ImageView ivInflowImage;

  @NonNull
  public final ImageView ivMenuClose;

  @NonNull
  public final ImageView ivNotAllowPush;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final RelativeLayout rlEmptyBenefitList;

  @NonNull
  public final RelativeLayout rlNotAllowPush;

  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final StickyScrollView svScroll;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TabLayout tlItem;

  @NonNull
  public final TextView tvEmptyBenefit;

  @NonNull
  public final TextView tvIbMoreBenefit;

  @NonNull
  public final TextView tvLabelNotAllowPushMessage;

  @NonNull
  public final Button tvMenuItme1;

  @NonNull
  public final Button tvMenuItme2;

  @NonNull
  public final Button tvMenuItme3;

  @NonNull
  public final TextView tvNotAllowPush;

  /**
   * Bindable state that the subclass reads when it rebinds. There a null Boolean is unboxed as
   * false, so an unset value acts like false.
   */
  @Bindable
  public Boolean mDeleteMenuEnabled;

  @Bindable
  public Boolean mIsShowTopSpace;

  @Bindable
  public Boolean mDeleteEnable;

  @Bindable
  public Boolean mIsStateDelete;

  /**
   * Primitive, so it starts at 0 rather than null. In the subclass, 0, 1 and any other value each
   * pick a different banner drawable, and -1 also forces the content layout off.
   */
  @Bindable
  public int mBannerItem;

  /**
   * _localFieldCount is the number of observable fields the runtime watches for this binding. The
   * view arguments are stored exactly as given, so the subclass must pass its bindings-array slots
   * in this same parameter order.
   */
  public ActivityAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAlertsCancel, Button btnAlertsConfirm, ImageButton btnNewBenefit,
      ImageButton btnSetPush, TextView btnShowMoreBenefit, ConstraintLayout contentLayout,
      FrameLayout flMenu, RelativeLayout ibMoreBenefit, ImageView ivEmptyBenefit,
      ImageView ivHeaderImage, ImageView ivInflowImage, ImageView ivMenuClose,
      ImageView ivNotAllowPush, LinearLayout llDelete, RelativeLayout rlEmptyBenefitList,
      RelativeLayout rlNotAllowPush, RecyclerView rvBenefit, StickyScrollView svScroll,
      TitleView titleView, TabLayout tlItem, TextView tvEmptyBenefit, TextView tvIbMoreBenefit,
      TextView tvLabelNotAllowPushMessage, Button tvMenuItme1, Button tvMenuItme2,
      Button tvMenuItme3, TextView tvNotAllowPush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlertsCancel = btnAlertsCancel;
    this.btnAlertsConfirm = btnAlertsConfirm;
    this.btnNewBenefit = btnNewBenefit;
    this.btnSetPush = btnSetPush;
    this.btnShowMoreBenefit = btnShowMoreBenefit;
    this.contentLayout = contentLayout;
    this.flMenu = flMenu;
    this.ibMoreBenefit = ibMoreBenefit;
    this.ivEmptyBenefit = ivEmptyBenefit;
    this.ivHeaderImage = ivHeaderImage;
    this.ivInflowImage = ivInflowImage;
    this.ivMenuClose = ivMenuClose;
    this.ivNotAllowPush = ivNotAllowPush;
    this.llDelete = llDelete;
    this.rlEmptyBenefitList = rlEmptyBenefitList;
    this.rlNotAllowPush = rlNotAllowPush;
    this.rvBenefit = rvBenefit;
    this.svScroll = svScroll;
    this.titleView = titleView;
    this.tlItem = tlItem;
    this.tvEmptyBenefit = tvEmptyBenefit;
    this.tvIbMoreBenefit = tvIbMoreBenefit;
    this.tvLabelNotAllowPushMessage = tvLabelNotAllowPushMessage;
    this.tvMenuItme1 = tvMenuItme1;
    this.tvMenuItme2 = tvMenuItme2;
    this.tvMenuItme3 = tvMenuItme3;
    this.tvNotAllowPush = tvNotAllowPush;
  }

  /**
   * Each setter stores its value and schedules a rebind. They are abstract so the subclass can
   * mark a dirty bit per value; the views change only when that rebind runs.
   */
  public abstract void setDeleteMenuEnabled(@Nullable Boolean deleteMenuEnabled);

  public abstract void setIsShowTopSpace(@Nullable Boolean isShowTopSpace);

  public abstract void setIsStateDelete(@Nullable Boolean isStateDelete);

  public abstract void setDeleteEnable(@Nullable Boolean deleteEnable);

  /**
   * Takes a primitive int, so callers going through setVariable must not pass null.
   */
  public abstract void setBannerItem(int bannerItem);

  @Nullable
  public Boolean getDeleteMenuEnabled() {
    return mDeleteMenuEnabled;
  }

  @Nullable
  public Boolean getIsShowTopSpace() {
    return mIsShowTopSpace;
  }

  @Nullable
  public Boolean getIsStateDelete() {
    return mIsStateDelete;
  }

  @Nullable
  public Boolean getDeleteEnable() {
    return mDeleteEnable;
  }

  public int getBannerItem() {
    return mBannerItem;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is true the new root is added
   * to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates R.layout.activity_alerts and binds it, so every view field of
    // the returned object already points into the new hierarchy.
    return ViewDataBinding.<ActivityAlertsBinding>inflateInternal(inflater, R.layout.activity_alerts, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlertsBinding>inflateInternal(inflater, R.layout.activity_alerts, null, false, component);
  }

  /**
   * Binds to an existing view inflated from this layout instead of inflating a new one.
   */
  public static ActivityAlertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAlertsBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime chooses the binding class from the layout id given here, so the cast holds only
    // when view is the root inflated from activity_alerts.
    return (ActivityAlertsBinding)bind(component, view, R.layout.activity_alerts);
  }
}
