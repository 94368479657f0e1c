/*
 * Holds typed references to the views of the fragment_bottom_sheet_open_pay layout plus one
 * bindable variable, an OpenPayData2 named mView. A subclass supplies the views through the
 * constructor and implements setView. The static factories inflate the layout or wrap an existing
 * root through ViewDataBinding, following the same pattern of default-component and deprecated
 * component overloads.
 */
package mvvm.poc.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.ObviVik.R;

import unnamed.OpenPayData2;

/**
 * Every view field is final and set once in the constructor. Only mView can change afterwards.
 */
public abstract class BottomSheetOpenPayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final Button btnTertiary;

  @NonNull
  public final ConstraintLayout clActions;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final RelativeLayout rlThird;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Assigning this public field directly skips setView, so no rebind is requested for the new
   * data.
   */
  @Bindable
  public OpenPayData2 mView;

  /**
   * The parameter order differs from the field order. tvAmount and tvDescription come right after
   * clActions, and ivIcon follows llMenu. A subclass must pass views in this parameter order, and
   * each is then assigned to its field by name.
   */
  public BottomSheetOpenPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPrimary, Button btnSecondary, Button btnTertiary, ConstraintLayout clActions,
      TextView tvAmount, TextView tvDescription, ConstraintLayout clContent, LinearLayout llMenu,
      ImageView ivIcon, TextView tvFooter, TextView tvSubtitle, RelativeLayout rlFirst,
      RelativeLayout rlSecond, RelativeLayout rlThird, RecyclerView rvList, Space spacer,
      TextView tvTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnTertiary = btnTertiary;
    this.clActions = clActions;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.llMenu = llMenu;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
    this.rlThird = rlThird;
    this.rvList = rvList;
    this.spacer = spacer;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvFooter = tvFooter;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * Implementations are expected to store the data and schedule a rebind. Null is accepted.
   */
  public abstract void setView(@Nullable OpenPayData2 view);

  /**
   * This returns whatever was last stored, which is null until data is set.
   */
  @Nullable
  public OpenPayData2 getView() {
    return mView;
  }

  /**
   * This uses the default component. When attachToRoot is true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static BottomSheetOpenPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOpenPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate variants name the same layout resource, so the result always has this layout's
    // views.
    return ViewDataBinding.<BottomSheetOpenPayBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_open_pay, root, attachToRoot, component);
  }

  /**
   * The view is inflated with no parent and is not attached, so the caller must add the returned
   * root to a container.
   */
  @NonNull
  public static BottomSheetOpenPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOpenPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetOpenPayBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_open_pay, null, false, component);
  }

  /**
   * This wraps an already inflated root of this layout instead of inflating a new one.
   */
  public static BottomSheetOpenPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetOpenPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this type, matching the layout resource used for the lookup.
    return (BottomSheetOpenPayBinding)bind(component, view, R.layout.fragment_bottom_sheet_open_pay);
  }
}
