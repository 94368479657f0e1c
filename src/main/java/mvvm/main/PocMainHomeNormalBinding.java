/*
 * Declares the typed binding for the poc_main_home_normal layout. It holds final references to the
 * layout's views and to the bindings of its included layouts, three bindable variables, and static
 * factories that inflate the layout or attach to an existing view. PocMainHomeBindingImpl calls
 * this binding's three setters from its executeBindings, so the same objects reach both the normal
 * and the simple layouts. The setters are abstract and the concrete class decides how a change is
 * recorded and rebound, while the getters only read the public fields.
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
import mvvm.poc.main.home.MainHomeBaroKbankBinding;
import mvvm.poc.main.home.MainHomeHistoryBinding;
import mvvm.poc.main.home.MainHomeHistoryOpenPayInfoBinding;
import mvvm.poc.main.home.MainHomeMenusBinding;
import mvvm.poc.main.home.MainHomeMoneyBankBinding;
import mvvm.tools.view.HomeTitleView;

import unnamed.HomeViewModel;
import unnamed.AppConfig;
import unnamed.MainViewModel;

public abstract class PocMainHomeNormalBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final BookmarkLayoutBinding bookmark;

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

  @NonNull
  public final HomeBenefitBinding benefit;

  @NonNull
  public final FinanceBannerBinding financeBanner;

  @NonNull
  public final FinanceProductBannerBinding financeProductBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MainHomeDDayOfferLayoutBinding dDayOffer;

  @NonNull
  public final HomeTitleView titleView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final MainHomeHistoryBinding history;

  @NonNull
  public final MainHomeHistoryOpenPayInfoBinding historyOpenPayInfo;

  @NonNull
  public final MainHomeBaroKbankBinding baroKbank;

  @NonNull
  public final MainHomeMenusBinding menus;

  @NonNull
  public final MainHomeMoneyBankBinding moneyBank;

  @NonNull
  public final MainHomeNoCardBnrBinding noCardBanner;

  @Bindable
  public MainViewModel viewModel;

  @Bindable
  public HomeViewModel homeViewModel;

  @Bindable
  public AppConfig view;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. The remaining
   * arguments are taken by position, so the caller's order must match this parameter list exactly.
   */
  public PocMainHomeNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, BookmarkLayoutBinding bookmark,
      CardListBubbleLayoutBinding cardListBubble, MainHomeCardList cardList, View contentView,
      FrameLayout frame, HomeBannerBinding banner, HomeBenefitBinding benefit,
      FinanceBannerBinding financeBanner, FinanceProductBannerBinding financeProductBanner,
      NestedScrollView scrollView, MainHomeDDayOfferLayoutBinding dDayOffer, HomeTitleView titleView,
      LinearLayoutCompat linearLayout, MainHomeHistoryBinding history,
      MainHomeHistoryOpenPayInfoBinding historyOpenPayInfo, MainHomeBaroKbankBinding baroKbank,
      MainHomeMenusBinding menus, MainHomeMoneyBankBinding moneyBank,
      MainHomeNoCardBnrBinding noCardBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.bookmark = bookmark;
    this.cardListBubble = cardListBubble;
    this.cardList = cardList;
    this.contentView = contentView;
    this.frame = frame;
    this.banner = banner;
    this.benefit = benefit;
    this.financeBanner = financeBanner;
    this.financeProductBanner = financeProductBanner;
    this.scrollView = scrollView;
    this.dDayOffer = dDayOffer;
    this.titleView = titleView;
    this.linearLayout = linearLayout;
    this.history = history;
    this.historyOpenPayInfo = historyOpenPayInfo;
    this.baroKbank = baroKbank;
    this.menus = menus;
    this.moneyBank = moneyBank;
    this.noCardBanner = noCardBanner;
  }

  /**
   * PocMainHomeBindingImpl calls this whenever its own viewModel bit or its full-refresh bit is
   * dirty.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Called from the parent binding under the mask 0x24, meaning its homeViewModel bit or its full
   * refresh.
   */
  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return homeViewModel;
  }

  /**
   * Receives the parent's AppConfig value under the mask 0x28, and may receive null.
   */
  public abstract void setView(@Nullable AppConfig view);

  @Nullable
  public AppConfig getView() {
    return view;
  }

  @NonNull
  public static PocMainHomeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The root supplies layout parameters and is attached to
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates poc_main_home_normal and returns the binding made for that layout,
    // cast to this type.
    return ViewDataBinding.<PocMainHomeNormalBinding>inflateInternal(inflater, R.layout.poc_main_home_normal, root, attachToRoot, component);
  }

  @NonNull
  public static PocMainHomeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root gets no layout params and the caller must add
    // it to a container.
    return ViewDataBinding.<PocMainHomeNormalBinding>inflateInternal(inflater, R.layout.poc_main_home_normal, null, false, component);
  }

  @NonNull
  public static PocMainHomeNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a poc_main_home_normal layout; ViewDataBinding.bind
    // returns the binding for it.
    return (PocMainHomeNormalBinding)bind(component, view, R.layout.poc_main_home_normal);
  }
}
