/*
 * Binding for the poc_offline_dialog_container layout, holding typed references to its 23 views:
 * two LinearLayouts including the root, five ConstraintLayouts, two constraint Groups, a
 * FrameLayout, a Material TabLayout, five ImageViews, two ImageButtons and five TextViews. The
 * constructor stores each reference as passed and nothing changes them afterwards. Every inflate
 * and bind overload resolves a binding component and passes R.layout.poc_offline_dialog_container
 * to ViewDataBinding. The class name and the layout name differ, so anything that looks the layout
 * up must use that layout id.
 */
package mvvm.poc.payment.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import kvp.jjy.ObviVik.R;

/**
 * Fields are public final and set once in the constructor, so callers read them directly but
 * cannot swap a view after construction.
 */
public abstract class OfflineBottomSheetBinding extends ViewDataBinding {
  /**
   * The root view is exposed as a field here, so the subclass keeps no separate private root
   * reference.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so hiding it
   * hides that whole set together.
   */
  @NonNull
  public final Group cardInfoGroup;

  @NonNull
  public final ConstraintLayout bottomBiddenLayout;

  @NonNull
  public final ConstraintLayout cardNameLayout;

  @NonNull
  public final ConstraintLayout membershipLayout;

  @NonNull
  public final ConstraintLayout nfcCardNameLayout;

  @NonNull
  public final ConstraintLayout tabsLayout;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ImageView cardListButton;

  @NonNull
  public final ImageButton membershipToggleButton;

  @NonNull
  public final ImageView nfcCardListButton;

  @NonNull
  public final ImageButton nfcNowPayToggleButton;

  @NonNull
  public final ImageView cardBadgeIcon;

  @NonNull
  public final ImageView dialogButtonIcon;

  @NonNull
  public final ImageView nfcCardBadgeIcon;

  @NonNull
  public final LinearLayout dialogButtonLayout;

  /**
   * Second Group, set from its own slot in the subclass; its referenced views are chosen by the
   * layout.
   */
  @NonNull
  public final Group nfcCardInfoGroup;

  /**
   * Material Components TabLayout, passed in already cast by the subclass.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final TextView membershipText;

  @NonNull
  public final TextView nfcCardNameText;

  @NonNull
  public final TextView nfcNowPayText;

  @NonNull
  public final TextView openPayText;

  /**
   * Argument order must match the order in which the subclass passes its slots; swapping two
   * ConstraintLayout or two TextView arguments would still compile but wire the wrong views to
   * these fields.
   */
  public OfflineBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, Group cardInfoGroup, ConstraintLayout bottomBiddenLayout,
      ConstraintLayout cardNameLayout, ConstraintLayout membershipLayout,
      ConstraintLayout nfcCardNameLayout, ConstraintLayout tabsLayout, FrameLayout dialogContainer,
      ImageView cardListButton, ImageButton membershipToggleButton, ImageView nfcCardListButton,
      ImageButton nfcNowPayToggleButton, ImageView cardBadgeIcon, ImageView dialogButtonIcon,
      ImageView nfcCardBadgeIcon, LinearLayout dialogButtonLayout, Group nfcCardInfoGroup,
      TabLayout tabLayout, TextView cardNameText, TextView membershipText, TextView nfcCardNameText,
      TextView nfcNowPayText, TextView openPayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardInfoGroup = cardInfoGroup;
    this.bottomBiddenLayout = bottomBiddenLayout;
    this.cardNameLayout = cardNameLayout;
    this.membershipLayout = membershipLayout;
    this.nfcCardNameLayout = nfcCardNameLayout;
    this.tabsLayout = tabsLayout;
    this.dialogContainer = dialogContainer;
    this.cardListButton = cardListButton;
    this.membershipToggleButton = membershipToggleButton;
    this.nfcCardListButton = nfcCardListButton;
    this.nfcNowPayToggleButton = nfcNowPayToggleButton;
    this.cardBadgeIcon = cardBadgeIcon;
    this.dialogButtonIcon = dialogButtonIcon;
    this.nfcCardBadgeIcon = nfcCardBadgeIcon;
    this.dialogButtonLayout = dialogButtonLayout;
    this.nfcCardInfoGroup = nfcCardInfoGroup;
    this.tabLayout = tabLayout;
    this.cardNameText = cardNameText;
    this.membershipText = membershipText;
    this.nfcCardNameText = nfcCardNameText;
    this.nfcNowPayText = nfcNowPayText;
    this.openPayText = openPayText;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated tree.
   */
  @NonNull
  public static OfflineBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory uses R.layout.poc_offline_dialog_container, not a layout named after this
    // class.
    return ViewDataBinding.<OfflineBottomSheetBinding>inflateInternal(inflater, R.layout.poc_offline_dialog_container, root, attachToRoot, component);
  }

  @NonNull
  public static OfflineBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the tree detached.
    return ViewDataBinding.<OfflineBottomSheetBinding>inflateInternal(inflater, R.layout.poc_offline_dialog_container, null, false, component);
  }

  public static OfflineBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from poc_offline_dialog_container.
    return (OfflineBottomSheetBinding)bind(component, view, R.layout.poc_offline_dialog_container);
  }
}
