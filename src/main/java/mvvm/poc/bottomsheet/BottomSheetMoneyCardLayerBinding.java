/*
 * Holds typed references to the views of the fragment_bottom_sheet_money_card_layer layout,
 * including the two nested bindings for its error and loading sub-layouts, and exposes one
 * bindable variable, the selected CardDetail. A concrete subclass maps the inflated layout and
 * passes each view into the constructor, which stores it in a final field. That subclass also
 * implements setSelCardDtl so that setting a card schedules a rebind. The static inflate and bind
 * factories either inflate the layout or wrap an existing root, and they all end in the
 * ViewDataBinding helpers with the same layout resource.
 */
package mvvm.poc.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.ObviVik.R;

import mvvm.main.FragmentBottomSheetCardLayerErrBinding;
import mvvm.main.FragmentBottomSheetCardLayerLoadingBinding;

import unnamed.CardDetail;

/**
 * Every view field is final and assigned once in the constructor, so the references cannot be
 * swapped after binding. The only mutable state declared here is mSelCardDtl.
 */
public abstract class BottomSheetMoneyCardLayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAutoChargeOnMore;

  @NonNull
  public final ImageView btnAutoChargeUnUseMore;

  @NonNull
  public final ConstraintLayout clBenefitsReceived;

  @NonNull
  public final ConstraintLayout clMnyCheckAutoChargeOff;

  @NonNull
  public final ConstraintLayout clMnyCheckAutoChargeOn;

  @NonNull
  public final ConstraintLayout clMnyCheckLayout;

  @NonNull
  public final ConstraintLayout clMoneyValue;

  @NonNull
  public final ConstraintLayout clUsageLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CardView cvPbMoney;

  @NonNull
  public final CardView cvUsage;

  @NonNull
  public final ImageView icMnyCheckAutoChargeOn;

  @NonNull
  public final ImageView icWonMark;

  /**
   * This is a nested binding object, not a plain view. The subclass registers it as a contained
   * binding so that its changes and pending work flow through this binding.
   */
  @NonNull
  public final FragmentBottomSheetCardLayerErrBinding includeCardLayerErr;

  /**
   * This is the second nested binding, for the included loading layout. It is tracked in the same
   * way as the error binding.
   */
  @NonNull
  public final FragmentBottomSheetCardLayerLoadingBinding includeCardLayerLoading;

  @NonNull
  public final ConstraintLayout includePbMoney;

  @NonNull
  public final ConstraintLayout includeUsage;

  @NonNull
  public final ImageView ivFirstMenu;

  @NonNull
  public final Button ivMnyCheckAtm;

  @NonNull
  public final Button ivMnyCheckCharge;

  @NonNull
  public final ImageView ivMoneyArrow;

  @NonNull
  public final ImageView ivPaybooMnyLogo;

  @NonNull
  public final ImageView ivSecMenu;

  @NonNull
  public final ImageView ivUseageAmount;

  @NonNull
  public final LinearLayout llFirstMenu;

  @NonNull
  public final LinearLayout llSecMenu;

  /**
   * This field is public and writable, but assigning it directly skips setSelCardDtl. Then no
   * change notification is sent and no rebind is requested, so the RecyclerView keeps its old
   * items until something else triggers a bind.
   */
  @Bindable
  public CardDetail mSelCardDtl;

  /**
   * This is the outermost view of the layout, the one the binding is attached to.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This list has its items supplied from the selected card's item list during binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spaceTop1;

  @NonNull
  public final Space spaceTop2;

  @NonNull
  public final TextView titleUsageAmount;

  @NonNull
  public final TextView tvAutoChargeUnUseTxt;

  @NonNull
  public final TextView tvBenefitsReceived;

  @NonNull
  public final TextView tvFirstMenu;

  @NonNull
  public final TextView tvMnyCheckAutoChargeBank;

  @NonNull
  public final TextView tvMnyCheckAutoChargeOn;

  @NonNull
  public final TextView tvMnyCheckBalance;

  @NonNull
  public final TextView tvMnyCheckBalanceWon;

  @NonNull
  public final TextView tvSecMenu;

  @NonNull
  public final TextView usageAmount;

  @NonNull
  public final TextView usageAmountWon;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vUseageAmount;

  @NonNull
  public final View vVline;

  /**
   * Arguments are positional, so a subclass must pass the views in exactly this parameter order.
   * Each one is then assigned to the field of the same name. _localFieldCount tells the base class
   * how many observable fields, here nested bindings, the subclass will register listeners for.
   */
  public BottomSheetMoneyCardLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAutoChargeOnMore, ImageView btnAutoChargeUnUseMore, ConstraintLayout clBenefitsReceived,
      ConstraintLayout clMnyCheckAutoChargeOff, ConstraintLayout clMnyCheckAutoChargeOn,
      ConstraintLayout clMnyCheckLayout, ConstraintLayout clMoneyValue, ConstraintLayout clUsageLayout,
      ConstraintLayout contentContainer, CardView cvPbMoney, CardView cvUsage, ImageView icMnyCheckAutoChargeOn,
      ImageView icWonMark, FragmentBottomSheetCardLayerErrBinding includeCardLayerErr,
      FragmentBottomSheetCardLayerLoadingBinding includeCardLayerLoading, ConstraintLayout includePbMoney,
      ConstraintLayout includeUsage, ImageView ivFirstMenu, Button ivMnyCheckAtm, Button ivMnyCheckCharge,
      ImageView ivMoneyArrow, ImageView ivPaybooMnyLogo, ImageView ivSecMenu, ImageView ivUseageAmount,
      LinearLayout llFirstMenu, LinearLayout llSecMenu, ConstraintLayout rootLayout, RecyclerView recyclerView,
      Space spaceTop, Space spaceTop1, Space spaceTop2, TextView titleUsageAmount, TextView tvAutoChargeUnUseTxt,
      TextView tvBenefitsReceived, TextView tvFirstMenu, TextView tvMnyCheckAutoChargeBank,
      TextView tvMnyCheckAutoChargeOn, TextView tvMnyCheckBalance, TextView tvMnyCheckBalanceWon,
      TextView tvSecMenu, TextView usageAmount, TextView usageAmountWon, View vLine, View vUseageAmount,
      View vVline) {
    // The base class must be initialised first because it keeps the root view and sizes its
    // listener table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoChargeOnMore = btnAutoChargeOnMore;
    this.btnAutoChargeUnUseMore = btnAutoChargeUnUseMore;
    this.clBenefitsReceived = clBenefitsReceived;
    this.clMnyCheckAutoChargeOff = clMnyCheckAutoChargeOff;
    this.clMnyCheckAutoChargeOn = clMnyCheckAutoChargeOn;
    this.clMnyCheckLayout = clMnyCheckLayout;
    this.clMoneyValue = clMoneyValue;
    this.clUsageLayout = clUsageLayout;
    this.contentContainer = contentContainer;
    this.cvPbMoney = cvPbMoney;
    this.cvUsage = cvUsage;
    this.icMnyCheckAutoChargeOn = icMnyCheckAutoChargeOn;
    this.icWonMark = icWonMark;
    this.includeCardLayerErr = includeCardLayerErr;
    this.includeCardLayerLoading = includeCardLayerLoading;
    this.includePbMoney = includePbMoney;
    this.includeUsage = includeUsage;
    this.ivFirstMenu = ivFirstMenu;
    this.ivMnyCheckAtm = ivMnyCheckAtm;
    this.ivMnyCheckCharge = ivMnyCheckCharge;
    this.ivMoneyArrow = ivMoneyArrow;
    this.ivPaybooMnyLogo = ivPaybooMnyLogo;
    this.ivSecMenu = ivSecMenu;
    this.ivUseageAmount = ivUseageAmount;
    this.llFirstMenu = llFirstMenu;
    this.llSecMenu = llSecMenu;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.spaceTop = spaceTop;
    this.spaceTop1 = spaceTop1;
    this.spaceTop2 = spaceTop2;
    this.titleUsageAmount = titleUsageAmount;
    this.tvAutoChargeUnUseTxt = tvAutoChargeUnUseTxt;
    this.tvBenefitsReceived = tvBenefitsReceived;
    this.tvFirstMenu = tvFirstMenu;
    this.tvMnyCheckAutoChargeBank = tvMnyCheckAutoChargeBank;
    this.tvMnyCheckAutoChargeOn = tvMnyCheckAutoChargeOn;
    this.tvMnyCheckBalance = tvMnyCheckBalance;
    this.tvMnyCheckBalanceWon = tvMnyCheckBalanceWon;
    this.tvSecMenu = tvSecMenu;
    this.usageAmount = usageAmount;
    this.usageAmountWon = usageAmountWon;
    this.vLine = vLine;
    this.vUseageAmount = vUseageAmount;
    this.vVline = vVline;
  }

  /**
   * Implementations store the card and request a rebind, and null is accepted. What null produces
   * on screen depends on how the subclass passes the missing item list on.
   */
  public abstract void setSelCardDtl(@Nullable CardDetail selCardDtl);

  /**
   * This returns the last stored card, which is null until a card is set through the setter or
   * written directly to the field.
   */
  @Nullable
  public CardDetail getSelCardDtl() {
    return mSelCardDtl;
  }

  /**
   * This delegates to the four-argument overload with the default binding component. When
   * attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static BottomSheetMoneyCardLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the two-argument variant, each naming the same layout
   * resource. The component is passed through to the binding as its binding component.
   */
  @NonNull
  @Deprecated
  public static BottomSheetMoneyCardLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetMoneyCardLayerBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_money_card_layer, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent and without attaching, so the caller must add the returned root
   * view to a container itself.
   */
  @NonNull
  public static BottomSheetMoneyCardLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMoneyCardLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no layout params from a parent are applied at
    // inflation.
    return ViewDataBinding.<BottomSheetMoneyCardLayerBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_money_card_layer, null, false, component);
  }

  /**
   * This wraps a view that was already inflated from this layout, instead of inflating a new one,
   * and uses the default component.
   */
  public static BottomSheetMoneyCardLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMoneyCardLayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type. This works because the lookup is keyed by this
    // layout resource.
    return (BottomSheetMoneyCardLayerBinding)bind(component, view, R.layout.fragment_bottom_sheet_money_card_layer);
  }
}
