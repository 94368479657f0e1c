/*
 * Gives typed access to the main_home_money_bank layout: six view references fixed at
 * construction, four bindable variables, and static factories that inflate the layout or attach to
 * a view that is already inflated. Each factory ends in ViewDataBinding, which returns the
 * concrete binding for R.layout.main_home_money_bank. A subclass supplies the variable setters and
 * decides which views update. The getters only return the stored fields, so each one reports the
 * last value given to the matching setter.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.AppConfig;
import unnamed.HomeViewModel;
import unnamed.MainViewModel;

public abstract class MainHomeMoneyBankBinding extends ViewDataBinding {
  @NonNull
  public final Button messageButton;

  @NonNull
  public final ConstraintLayout moneyBankLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView moneyBankText;

  @NonNull
  public final TextView statusText;

  /**
   * These variable fields start null and only the subclass setters write them, so every reader
   * must handle null until a setter has run.
   */
  @Bindable
  public MainViewModel mViewModel;

  @Bindable
  public HomeViewModel mHViewModel;

  @Bindable
  public AppConfig mView;

  @Bindable
  public Boolean mShowAmount;

  public MainHomeMoneyBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button messageButton, ConstraintLayout moneyBankLayout, ImageView iconImage,
      TextView noticeText, TextView moneyBankText, TextView statusText) {
    // _localFieldCount tells the base class how many observer slots to reserve for this binding's
    // change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageButton = messageButton;
    this.moneyBankLayout = moneyBankLayout;
    this.iconImage = iconImage;
    this.noticeText = noticeText;
    this.moneyBankText = moneyBankText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHViewModel(@Nullable HomeViewModel hViewModel);

  @Nullable
  public HomeViewModel getHViewModel() {
    return mHViewModel;
  }

  public abstract void setView(@Nullable AppConfig view);

  @Nullable
  public AppConfig getView() {
    return mView;
  }

  public abstract void setShowAmount(@Nullable Boolean showAmount);

  @Nullable
  public Boolean getShowAmount() {
    return mShowAmount;
  }

  @NonNull
  public static MainHomeMoneyBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so adapters registered through
    // DataBindingUtil.setDefaultComponent also apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeMoneyBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater rule: when true the inflated tree is added to root,
    // when false root only supplies layout parameters.
    return ViewDataBinding.<MainHomeMoneyBankBinding>inflateInternal(inflater, R.layout.main_home_money_bank, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeMoneyBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeMoneyBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so no container supplies layout parameters for the
    // root view.
    return ViewDataBinding.<MainHomeMoneyBankBinding>inflateInternal(inflater, R.layout.main_home_money_bank, null, false, component);
  }

  public static MainHomeMoneyBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeMoneyBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from main_home_money_bank, because the base bind looks up
    // the binding by that layout id.
    return (MainHomeMoneyBankBinding)bind(component, view, R.layout.main_home_money_bank);
  }
}
