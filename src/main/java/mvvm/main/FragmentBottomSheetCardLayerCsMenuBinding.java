/*
 * Gives typed access to the views of the fragment_bottom_sheet_card_layer_cs_menu layout: two
 * ConstraintLayout rows, each with an ImageView and a TextView, inside a root ConstraintLayout. It
 * also holds two bindable variables. The static inflate and bind methods build or attach an
 * instance through ViewDataBinding and DataBindingUtil.
 * FragmentBottomSheetCardLayerCsMenuBindingImpl hands the located views to the constructor and
 * implements the abstract setters, which are the only writers of the two variables.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.CardDetail;

public abstract class FragmentBottomSheetCardLayerCsMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout flLost;

  @NonNull
  public final ConstraintLayout flReissue;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivLost;

  @NonNull
  public final ImageView ivReissue;

  @NonNull
  public final TextView tvLost;

  @NonNull
  public final TextView tvReissue;

  /**
   * Written only by setSelCardDtl, or by setVariable through it. getSelCardDtl returns the last
   * stored reference, or null if nothing has been set yet.
   */
  @Bindable
  public CardDetail mSelCardDtl;

  @Bindable
  public String mCardDtlYN;

  /**
   * The views arrive already found in the inflated tree. rootLayout comes first here even though
   * the fields declare it after the two frame layouts. The Impl passes 0 as the local field count,
   * so no observable fields are tracked.
   */
  public FragmentBottomSheetCardLayerCsMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout flLost,
      ConstraintLayout flReissue, ImageView ivLost, ImageView ivReissue, TextView tvLost,
      TextView tvReissue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLost = flLost;
    this.flReissue = flReissue;
    this.rootLayout = rootLayout;
    this.ivLost = ivLost;
    this.ivReissue = ivReissue;
    this.tvLost = tvLost;
    this.tvReissue = tvReissue;
  }

  /**
   * Callers that hold only a plain ViewDataBinding reach this setter through setVariable with the
   * matching variable id.
   */
  public abstract void setSelCardDtl(@Nullable CardDetail selCardDtl);

  @Nullable
  public CardDetail getSelCardDtl() {
    return mSelCardDtl;
  }

  public abstract void setCardDtlYN(@Nullable String cardDtlYN);

  @Nullable
  public String getCardDtlYN() {
    return mCardDtlYN;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentBottomSheetCardLayerCsMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetCardLayerCsMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetCardLayerCsMenuBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_cs_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach. The root view gets no container layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentBottomSheetCardLayerCsMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetCardLayerCsMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetCardLayerCsMenuBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_cs_menu, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one. The
   * cast assumes the lookup by layout id yields this binding type.
   */
  public static FragmentBottomSheetCardLayerCsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetCardLayerCsMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBottomSheetCardLayerCsMenuBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_cs_menu);
  }
}
