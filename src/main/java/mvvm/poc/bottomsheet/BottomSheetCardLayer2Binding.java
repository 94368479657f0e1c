/*
 * Holds the data binding for the layer2 bottom-sheet layout: final references to its plain views,
 * nine nested bindings for the included layer layouts, and three bindable variables. The static
 * inflate and bind factories build an instance through ViewDataBinding, using the
 * fragment_bottom_sheet_card_layer2 resource id. The subclass resolves the views, calls the
 * constructor in a fixed argument order and implements the three abstract setters. Getters only
 * return the last value stored in the matching m-field.
 */
package mvvm.poc.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import mvvm.data.QuatazaMoneyInfo;
import mvvm.main.FragmentBottomSheetCardLayerBillBinding;
import mvvm.main.FragmentBottomSheetCardLayerCsMenuBinding;
import mvvm.main.FragmentBottomSheetCardLayerErrBinding;
import mvvm.main.FragmentBottomSheetCardLayerLoadingBinding;
import mvvm.main.FragmentBottomSheetCardLayerMnyCheckBinding;
import mvvm.main.FragmentBottomSheetCardLayerMyselectBinding;
import mvvm.main.FragmentBottomSheetCardLayerTxtMenuBinding;
import mvvm.main.FragmentBottomSheetCardLayerUsageBinding;
import mvvm.main.FragmentBottomSheetCardLayerUsageNotiBinding;

import unnamed.CardDetail;

public abstract class BottomSheetCardLayer2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAutoChargeUnUseMore;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final CardView cvKurlyBanner;

  /**
   * Each of the Layer fields below is the binding object of an included layout, not a View. Its
   * views and variables are reached through that nested binding.
   */
  @NonNull
  public final FragmentBottomSheetCardLayerBillBinding billLayer;

  @NonNull
  public final FragmentBottomSheetCardLayerErrBinding errLayer;

  @NonNull
  public final FragmentBottomSheetCardLayerLoadingBinding loadingLayer;

  @NonNull
  public final FragmentBottomSheetCardLayerCsMenuBinding csMenuLayer;

  @NonNull
  public final FragmentBottomSheetCardLayerMyselectBinding mySelectLayer;

  @NonNull
  public final FragmentBottomSheetCardLayerMnyCheckBinding mnyCheckLayer;

  @NonNull
  public final FragmentBottomSheetCardLayerTxtMenuBinding txtMenuLayer;

  @NonNull
  public final FragmentBottomSheetCardLayerUsageBinding usageLayer;

  @NonNull
  public final FragmentBottomSheetCardLayerUsageNotiBinding usageNotiLayer;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvKurlyBanner;

  /**
   * Writing this public field directly skips the subclass setter, so no dirty bit is set and no
   * rebind is requested; the views only pick up a value passed through setPbMoneyInfo.
   */
  @Bindable
  public QuatazaMoneyInfo mPbMoneyInfo;

  @Bindable
  public CardDetail mSelCardDtl;

  /**
   * Boxed Boolean, so it is null until a value is set.
   */
  @Bindable
  public Boolean mIsVisible;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed fields. Each view
   * argument must be the object the subclass found for that slot of the layout.
   */
  public BottomSheetCardLayer2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAutoChargeUnUseMore, ConstraintLayout layoutContent,
      CardView cvKurlyBanner, FragmentBottomSheetCardLayerBillBinding billLayer,
      FragmentBottomSheetCardLayerErrBinding errLayer,
      FragmentBottomSheetCardLayerLoadingBinding loadingLayer,
      FragmentBottomSheetCardLayerCsMenuBinding csMenuLayer,
      FragmentBottomSheetCardLayerMyselectBinding mySelectLayer,
      FragmentBottomSheetCardLayerMnyCheckBinding mnyCheckLayer,
      FragmentBottomSheetCardLayerTxtMenuBinding txtMenuLayer,
      FragmentBottomSheetCardLayerUsageBinding usageLayer,
      FragmentBottomSheetCardLayerUsageNotiBinding usageNotiLayer,
      ConstraintLayout layoutRoot, RecyclerView recyclerView, Space spaceBottom, Space spaceTop,
      TextView tvKurlyBanner) {
    // The superclass must be built first, because the final view fields below are assigned after
    // it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoChargeUnUseMore = btnAutoChargeUnUseMore;
    this.layoutContent = layoutContent;
    this.cvKurlyBanner = cvKurlyBanner;
    this.billLayer = billLayer;
    this.errLayer = errLayer;
    this.loadingLayer = loadingLayer;
    this.csMenuLayer = csMenuLayer;
    this.mySelectLayer = mySelectLayer;
    this.mnyCheckLayer = mnyCheckLayer;
    this.txtMenuLayer = txtMenuLayer;
    this.usageLayer = usageLayer;
    this.usageNotiLayer = usageNotiLayer;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvKurlyBanner = tvKurlyBanner;
  }

  /**
   * Subclasses decide how a new value marks the binding dirty and reaches the nested layers.
   */
  public abstract void setPbMoneyInfo(@Nullable QuatazaMoneyInfo pbMoneyInfo);

  @Nullable
  public QuatazaMoneyInfo getPbMoneyInfo() {
    // Returns null until setPbMoneyInfo has stored a value.
    return mPbMoneyInfo;
  }

  public abstract void setSelCardDtl(@Nullable CardDetail selCardDtl);

  @Nullable
  public CardDetail getSelCardDtl() {
    return mSelCardDtl;
  }

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static BottomSheetCardLayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, then follows the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCardLayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<BottomSheetCardLayer2Binding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer2, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetCardLayer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own layout_* attributes are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCardLayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root view detached.
    return ViewDataBinding.<BottomSheetCardLayer2Binding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer2, null, false, component);
  }

  @NonNull
  public static BottomSheetCardLayer2Binding bind(@NonNull View view) {
    // The view must be the root of the fragment_bottom_sheet_card_layer2 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCardLayer2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id and casts it to this type.
    return (BottomSheetCardLayer2Binding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer2);
  }
}
