/*
 * Declares the data-binding contract for the finance_banner_item_long layout: the root container
 * and background view, six @Bindable variables with plain getters, and abstract setters that a
 * concrete subclass implements to track changes. Each static inflate or bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.finance_banner_item_long. Writing a public
 * field directly runs no setter, so no rebind is scheduled. Use the setters whenever views must
 * update.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.data.CmnBnrData;

import unnamed.BannerClickListener;
import unnamed.MainViewModel;

public abstract class FinanceBannerItemLongBinding extends ViewDataBinding {
  /**
   * First of two text variables; the subclass shows each one in its own text view.
   */
  @Bindable
  public String mBnrMsgCtnt1;

  /**
   * Root of the layout; the subclass attaches the click listener here when a full rebind runs.
   */
  @NonNull
  public final ConstraintLayout container;

  @Bindable
  public CmnBnrData mItem;

  @Bindable
  public MainViewModel mViewModel;

  @Bindable
  public String mBnrMsgCtnt2;

  @Bindable
  public String mImgUrl;

  @Bindable
  public BannerClickListener mView;

  /**
   * Resolved by id; no variable is bound to it.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Receives views already mapped out of the inflated hierarchy by the subclass constructor.
   */
  public FinanceBannerItemLongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.viewBackground = viewBackground;
  }

  /**
   * Abstract so the subclass can pair each store with its dirty bit and rebind request.
   */
  public abstract void setBnrMsgCtnt1(@Nullable String BnrMsgCtnt1);

  @Nullable
  public String getBnrMsgCtnt1() {
    return mBnrMsgCtnt1;
  }

  public abstract void setItem(@Nullable CmnBnrData item);

  @Nullable
  public CmnBnrData getItem() {
    return mItem;
  }

  /**
   * The subclass only stores this value and schedules nothing.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBnrMsgCtnt2(@Nullable String BnrMsgCtnt2);

  @Nullable
  public String getBnrMsgCtnt2() {
    return mBnrMsgCtnt2;
  }

  public abstract void setImgUrl(@Nullable String ImgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }

  public abstract void setView(@Nullable BannerClickListener View);

  @Nullable
  public BannerClickListener getView() {
    return mView;
  }

  @NonNull
  public static FinanceBannerItemLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FinanceBannerItemLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters to the inflated view.
    return ViewDataBinding.<FinanceBannerItemLongBinding>inflateInternal(inflater, R.layout.finance_banner_item_long, root, attachToRoot, component);
  }

  @NonNull
  public static FinanceBannerItemLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FinanceBannerItemLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinanceBannerItemLongBinding>inflateInternal(inflater, R.layout.finance_banner_item_long, null, false, component);
  }

  @NonNull
  public static FinanceBannerItemLongBinding bind(@NonNull View view) {
    // For a view already inflated from finance_banner_item_long.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FinanceBannerItemLongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from finance_banner_item_long.
    return (FinanceBannerItemLongBinding)bind(component, view, R.layout.finance_banner_item_long);
  }
}
