/*
 * Declares the binding for the main_home_history layout. It exposes the root and history
 * ConstraintLayouts, a dots indicator, a pager and a balloon TextView, plus two bindable models: a
 * HomeViewModel and a MainViewModel. The subclass implements the setters, which store the model
 * and schedule a rebind, and the getters read the same public fields back. The static inflate and
 * bind overloads all resolve to ViewDataBinding's inflateInternal or bind with the
 * main_home_history layout id, and supply DataBindingUtil's default component when none is passed.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kvp.jjy.ObviVik.R;

import unnamed.HomeViewModel;
import unnamed.MainViewModel;

public abstract class MainHomeHistoryBinding extends ViewDataBinding {

  /**
   * Both models feed the visibility rules that the subclass evaluates. The home model supplies the
   * open-pay and first-page flags, and the main model supplies the card-holding flag.
   */
  @Bindable
  public HomeViewModel mHViewModel;
  @Bindable
  public MainViewModel mViewModel;

  public final androidx.constraintlayout.widget.ConstraintLayout historyLayout;

  public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator;

  public final TextView openPayBalloon;

  public final ViewPager2 viewPager;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * The parameters come in a different order from the subclass's binding array, which puts the
   * root at slot 0 and the pager at slot 1.
   */
  public MainHomeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout historyLayout,
      com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator,
      android.widget.TextView openPayBalloon, androidx.viewpager2.widget.ViewPager2 viewPager,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyLayout = historyLayout;
    this.dotsIndicator = dotsIndicator;
    this.openPayBalloon = openPayBalloon;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass also raises this model's dirty bit and notifies property id 34 before it requests
   * a pass.
   */
  public abstract void setHViewModel(@Nullable HomeViewModel hViewModel);

  @Nullable
  public HomeViewModel getHViewModel() {
    return mHViewModel;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeHistoryBinding>inflateInternal(inflater, R.layout.main_home_history, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeHistoryBinding>inflateInternal(inflater, R.layout.main_home_history, null, false, component);
  }

  @NonNull
  public static MainHomeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainHomeHistoryBinding)bind(component, view, R.layout.main_home_history);
  }
}
