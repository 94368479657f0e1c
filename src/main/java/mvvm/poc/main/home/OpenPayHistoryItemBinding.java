/*
 * Declares the view references for the open_pay_history_item layout, two bindable variables (a
 * JsonObject item and an OpenPayData2 view), and the static factories that create the binding.
 * Each inflate overload without a component fills in DataBindingUtil's default component and ends
 * in inflateInternal with that layout id. bind does the same for a view that is already inflated.
 * Subclasses receive the resolved views through the constructor, and they must implement setItem
 * and setView so that assigning a variable also schedules a rebind.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.gson.JsonObject;

import kvp.jjy.ObviVik.R;

import unnamed.OpenPayData2;

public abstract class OpenPayHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes every view it references
   * together.
   */
  @NonNull
  public final Group grpPrice;

  @NonNull
  public final Group grpPriceCancel;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceCancel;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoucherIcon;

  @NonNull
  public final TextView tvWon;

  @NonNull
  public final TextView tvWonCancel;

  @NonNull
  public final View vBar;

  @NonNull
  public final View vCancel;

  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * If this public field is assigned directly, it skips the dirty bit, property notification and
   * rebind that setItem performs; the same holds for mView and setView.
   */
  @Bindable
  public JsonObject mItem;

  @Bindable
  public OpenPayData2 mView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Every view must
   * arrive already found and cast from the inflated layout.
   */
  public OpenPayHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, Group grpPrice, Group grpPriceCancel, ImageView ivQr, ImageView ivTop,
      TextView tvDate, TextView tvPrice, TextView tvPriceCancel, TextView tvStore, TextView tvTime,
      TextView tvVoucherIcon, TextView tvWon, TextView tvWonCancel, View vBar, View vCancel,
      View vLine, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.grpPrice = grpPrice;
    this.grpPriceCancel = grpPriceCancel;
    this.ivQr = ivQr;
    this.ivTop = ivTop;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvPriceCancel = tvPriceCancel;
    this.tvStore = tvStore;
    this.tvTime = tvTime;
    this.tvVoucherIcon = tvVoucherIcon;
    this.tvWon = tvWon;
    this.tvWonCancel = tvWonCancel;
    this.vBar = vBar;
    this.vCancel = vCancel;
    this.vLine = vLine;
    this.rootLayout = rootLayout;
  }

  /**
   * Left abstract so the implementation can mark the item dirty and notify listeners after storing
   * it.
   */
  public abstract void setItem(@Nullable JsonObject Item);

  @Nullable
  public JsonObject getItem() {
    return mItem;
  }

  public abstract void setView(@Nullable OpenPayData2 View);

  @Nullable
  public OpenPayData2 getView() {
    return mView;
  }

  @NonNull
  public static OpenPayHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static OpenPayHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.open_pay_history_item and returns the binding created for
    // it, cast to this type.
    return ViewDataBinding.<OpenPayHistoryItemBinding>inflateInternal(inflater, R.layout.open_pay_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static OpenPayHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static OpenPayHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a layout that has no parent and no layout params taken from
    // one.
    return ViewDataBinding.<OpenPayHistoryItemBinding>inflateInternal(inflater, R.layout.open_pay_history_item, null, false, component);
  }

  public static OpenPayHistoryItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static OpenPayHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from open_pay_history_item.
    return (OpenPayHistoryItemBinding)bind(component, view, R.layout.open_pay_history_item);
  }
}
