/*
 * Gives typed access to the loading layout, referenced here as
 * fragment_bottom_sheet_card_layer_loding. It has a root ConstraintLayout, an ImageView and two
 * TextViews, plus one bindable selected-card variable. The static inflate and bind methods
 * delegate to ViewDataBinding and DataBindingUtil. FragmentBottomSheetCardLayerLoadingBindingImpl
 * supplies the views and implements setSelCardDtl, the only writer of the variable.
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

public abstract class FragmentBottomSheetCardLayerLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView loadingDesc1;

  @NonNull
  public final TextView loadingDesc2;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds whatever setSelCardDtl last stored, and is null before the first call.
   */
  @Bindable
  public CardDetail mSelCardDtl;

  /**
   * rootLayout is the first view argument here, and the Impl fills it from bindings[0]. The other
   * three views follow in slot order 1 to 3.
   */
  public FragmentBottomSheetCardLayerLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView loading, TextView loadingDesc1,
      TextView loadingDesc2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.loading = loading;
    this.loadingDesc1 = loadingDesc1;
    this.loadingDesc2 = loadingDesc2;
  }

  /**
   * Also reachable through setVariable with the selCardDtl id for callers that hold only a plain
   * ViewDataBinding.
   */
  public abstract void setSelCardDtl(@Nullable CardDetail selCardDtl);

  @Nullable
  public CardDetail getSelCardDtl() {
    return mSelCardDtl;
  }

  /**
   * Uses the default component. When attachToRoot is false, the caller must add the returned root
   * to a parent itself.
   */
  @NonNull
  public static FragmentBottomSheetCardLayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetCardLayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetCardLayerLoadingBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_loding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is
   * added.
   */
  @NonNull
  public static FragmentBottomSheetCardLayerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetCardLayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetCardLayerLoadingBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_loding, null, false, component);
  }

  /**
   * Attaches to an existing view inflated from this layout rather than creating new views.
   */
  public static FragmentBottomSheetCardLayerLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetCardLayerLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBottomSheetCardLayerLoadingBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_loding);
  }
}
