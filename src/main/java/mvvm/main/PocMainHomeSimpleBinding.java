/*
 * Declares the typed binding for the poc_main_home_simple layout. It is the counterpart of the
 * normal layout that PocMainHomeBindingImpl also includes, and it is fed the same three variables.
 * It keeps final references to three buttons, several plain views and the bindings of included
 * layouts. It also has abstract setters with getters that read the fields, and static factories
 * that inflate the layout or bind an existing root view.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.MainHomeCardList;
import mvvm.poc.main.home.CardListBubbleLayoutBinding;
import mvvm.poc.main.home.MainHomeHistoryOpenPayInfoSimpleBinding;
import mvvm.poc.main.home.MainHomeHistorySimpleBinding;
import mvvm.poc.main.home.MainHomeMenusSimpleBinding;
import mvvm.tools.view.HomeTitleViewSimple;

import unnamed.HomeViewModel;
import unnamed.AppConfig;
import unnamed.MainViewModel;

public abstract class PocMainHomeSimpleBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final CardListBubbleLayoutBinding cardListBubble;

  @NonNull
  public final MainHomeCardList cardList;

  @NonNull
  public final View contentView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final HomeBannerBinding banner;

  /**
   * Uses HomeBenefitSimpleBinding where the normal layout uses HomeBenefitBinding, so code written
   * against one variant's benefit binding does not fit the other.
   */
  @NonNull
  public final HomeBenefitSimpleBinding benefit;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Uses its own Simple binding type as well, unlike the dDayOffer field of the normal layout.
   */
  @NonNull
  public final MainHomeDDayOfferLayoutSimpleBinding dDayOffer;

  @NonNull
  public final HomeTitleViewSimple titleView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final MainHomeHistorySimpleBinding history;

  @NonNull
  public final MainHomeHistoryOpenPayInfoSimpleBinding historyOpenPayInfo;

  @NonNull
  public final MainHomeMenusSimpleBinding menus;

  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  /**
   * Stays null until assigned. PocMainHomeBindingImpl passes its own viewModel here, and that
   * value may itself be null.
   */
  @Bindable
  public MainViewModel viewModel;

  @Bindable
  public HomeViewModel homeViewModel;

  @Bindable
  public AppConfig view;

  /**
   * Stores every argument unchanged and looks up no views. The three Button and three View
   * parameters must arrive in exactly this order.
   */
  public PocMainHomeSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton,
      CardListBubbleLayoutBinding cardListBubble, MainHomeCardList cardList, View contentView,
      FrameLayout frame, HomeBannerBinding banner, HomeBenefitSimpleBinding benefit,
      NestedScrollView scrollView, MainHomeDDayOfferLayoutSimpleBinding dDayOffer,
      HomeTitleViewSimple titleView, LinearLayoutCompat linearLayout,
      MainHomeHistorySimpleBinding history,
      MainHomeHistoryOpenPayInfoSimpleBinding historyOpenPayInfo,
      MainHomeMenusSimpleBinding menus, View topView, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.cardListBubble = cardListBubble;
    this.cardList = cardList;
    this.contentView = contentView;
    this.frame = frame;
    this.banner = banner;
    this.benefit = benefit;
    this.scrollView = scrollView;
    this.dDayOffer = dDayOffer;
    this.titleView = titleView;
    this.linearLayout = linearLayout;
    this.history = history;
    this.historyOpenPayInfo = historyOpenPayInfo;
    this.menus = menus;
    this.topView = topView;
    this.bottomView = bottomView;
  }

  /**
   * Abstract, so the concrete class chooses how a new value is marked and rebound. Writing the
   * public field directly does not call this method.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return homeViewModel;
  }

  public abstract void setView(@Nullable AppConfig view);

  @Nullable
  public AppConfig getView() {
    return view;
  }

  @NonNull
  public static PocMainHomeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PocMainHomeSimpleBinding>inflateInternal(inflater, R.layout.poc_main_home_simple, root, attachToRoot, component);
  }

  @NonNull
  public static PocMainHomeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PocMainHomeSimpleBinding>inflateInternal(inflater, R.layout.poc_main_home_simple, null, false, component);
  }

  @NonNull
  public static PocMainHomeSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a poc_main_home_simple layout.
    return (PocMainHomeSimpleBinding)bind(component, view, R.layout.poc_main_home_simple);
  }
}
