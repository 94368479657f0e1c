/*
 * Gives typed access to the fragment_bottom_sheet_card_layer_mny_check layout. The views are
 * grouped under a root ConstraintLayout with further ConstraintLayout sections, a CardView,
 * buttons, icons, text views and two divider views. Three bindable variables sit beside them, each
 * written only through an abstract setter and read back through a plain getter. Instances are
 * created by the static inflate methods or attached to an existing view by bind, all of which
 * delegate to ViewDataBinding and DataBindingUtil with this layout's resource id. A concrete
 * subclass must supply every view to the constructor and implement the three setters.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.data.QuatazaMoneyInfo;

import unnamed.CardDetail;

/**
 * Binding for the fragment_bottom_sheet_card_layer_mny_check layout. It holds 25 views and three
 * bindable variables: the selected card detail, the quataza money info and its status code.
 */
public abstract class FragmentBottomSheetCardLayerMnyCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cardNoText;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ConstraintLayout checkLayout;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Read by getSelCardDtl, which returns null until the setter has stored a card.
   */
  @Bindable
  public CardDetail mSelCardDtl;

  /**
   * Holds the last money info passed to setPbMoneyInfo; the getter returns exactly this reference.
   */
  @Bindable
  public QuatazaMoneyInfo mPbMoneyInfo;

  @Bindable
  public String mQuatazaMoneyStCd;

  /**
   * The parameter order differs from the field order: it opens with confirmButton, closeIcon,
   * backIcon and rootLayout and ends with the two dividers. A subclass must pass each view into
   * the matching position, because views of the same type, such as the four buttons, would compile
   * in any order and still bind to the wrong fields.
   */
  public FragmentBottomSheetCardLayerMnyCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, ImageView closeIcon, ImageView backIcon,
      ConstraintLayout rootLayout, ConstraintLayout moneyLayout, ConstraintLayout checkLayout,
      ConstraintLayout buttonLayout, ConstraintLayout infoLayout, CardView cardView,
      ImageView cardIcon, ImageView checkIcon, Button cancelButton, Button okButton,
      Button helpButton, ImageView arrowIcon, TextView titleText, TextView messageText,
      TextView amountText, TextView dateText, TextView nameText, TextView cardNoText,
      TextView statusText, TextView noticeText, View dividerTop, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once here and the fields are final, so the same view objects stay
    // attached for the life of the binding.
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.rootLayout = rootLayout;
    this.moneyLayout = moneyLayout;
    this.checkLayout = checkLayout;
    this.buttonLayout = buttonLayout;
    this.infoLayout = infoLayout;
    this.cardView = cardView;
    this.cardIcon = cardIcon;
    this.checkIcon = checkIcon;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.helpButton = helpButton;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.cardNoText = cardNoText;
    this.statusText = statusText;
    this.noticeText = noticeText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * The getter below cannot change what it returns; only an implementation of this setter updates
   * mSelCardDtl.
   */
  public abstract void setSelCardDtl(@Nullable CardDetail selCardDtl);

  @Nullable
  public CardDetail getSelCardDtl() {
    return mSelCardDtl;
  }

  /**
   * Accepts null, after which getPbMoneyInfo returns null as well.
   */
  public abstract void setPbMoneyInfo(@Nullable QuatazaMoneyInfo pbMoneyInfo);

  @Nullable
  public QuatazaMoneyInfo getPbMoneyInfo() {
    return mPbMoneyInfo;
  }

  /**
   * Stores the money status code as a String. Until set, getQuatazaMoneyStCd returns null.
   */
  public abstract void setQuatazaMoneyStCd(@Nullable String quatazaMoneyStCd);

  /**
   * Returns the status code as last stored, without parsing or checking it.
   */
  @Nullable
  public String getQuatazaMoneyStCd() {
    return mQuatazaMoneyStCd;
  }

  /**
   * Uses the default binding component. If attachToRoot is true, the root is added to the given
   * parent; otherwise the parent only provides layout parameters.
   */
  @NonNull
  public static FragmentBottomSheetCardLayerMnyCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed straight to inflateInternal together with this layout id and
   * may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomSheetCardLayerMnyCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetCardLayerMnyCheckBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_mny_check, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the caller places the returned root view.
   */
  @NonNull
  public static FragmentBottomSheetCardLayerMnyCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less overload but with a caller-chosen component.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomSheetCardLayerMnyCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetCardLayerMnyCheckBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_mny_check, null, false, component);
  }

  /**
   * Binds views that already exist from this layout instead of inflating new ones.
   */
  public static FragmentBottomSheetCardLayerMnyCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when the lookup for this layout id yields a
   * FragmentBottomSheetCardLayerMnyCheckBinding.
   */
  @Deprecated
  public static FragmentBottomSheetCardLayerMnyCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBottomSheetCardLayerMnyCheckBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_mny_check);
  }
}
