/*
 * Gives typed, non-null access to each view in the fragment_bottom_sheet_kb_isp layout and holds
 * the handler object that receives its clicks. The static inflate and bind overloads all resolve
 * to that same layout resource through ViewDataBinding, and they fill in DataBindingUtil's default
 * component when the caller passes none. The constructor receives views that a concrete subclass
 * has already located and stores them in final fields, so they stay fixed for the life of the
 * binding. The handler lives in mView: getView reads it, while the abstract setView assigns it so
 * that a subclass can also mark the binding dirty and notify observers.
 */
package mvvm.poc.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kvp.jjy.ObviVik.R;

import unnamed.BottomSheetKbIspHandler;

public abstract class BottomSheetKbIspBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button alarmButton;

  @NonNull
  public final TextView cardNoText;

  @NonNull
  public final LinearLayout bottomMenuLayout;

  @NonNull
  public final Button serviceButton;

  @NonNull
  public final LinearLayout desc1Layout;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final Button csMenuButton;

  @NonNull
  public final ImageView topLogoImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 cardListPager;

  @NonNull
  public final View topBarView;

  @NonNull
  public final LinearLayout desc3Layout;

  @NonNull
  public final Group contentsGroup;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView ispSelectText;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final Button manageButton;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final TextView topNameText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView desc1Text;

  @NonNull
  public final TextView addCardDescText;

  @NonNull
  public final TextView desc2Text;

  @NonNull
  public final View dot1View;

  @NonNull
  public final LinearLayout desc2Layout;

  @NonNull
  public final TextView desc3Text;

  @NonNull
  public final View dot2View;

  @NonNull
  public final View dot3View;

  @Bindable
  public BottomSheetKbIspHandler mView;

  public BottomSheetKbIspBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button csMenuButton, Button manageButton, Button actionButton, Button alarmButton,
      Button serviceButton, FrameLayout centerFrame, Group contentsGroup, ImageView topLogoImage,
      LinearLayout bottomMenuLayout, LinearLayout cardInfoLayout, LinearLayout desc1Layout,
      LinearLayout desc2Layout, LinearLayout desc3Layout, LinearLayout loadingLayout,
      ConstraintLayout rootLayout, TextView addCardDescText, TextView cardNameText,
      TextView cardNoText, TextView counterText, TextView desc1Text, TextView desc2Text,
      TextView desc3Text, TextView ispSelectText, TextView nameText, TextView topNameText,
      View dot1View, View dot2View, View dot3View, View topBarView, ViewPager2 cardListPager) {
    // The superclass keeps the root view and the count of observable local fields. The view
    // parameters arrive in a different order from these assignments, but each is matched by name,
    // so callers must pass arguments in parameter order, not field order.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.alarmButton = alarmButton;
    this.cardNoText = cardNoText;
    this.bottomMenuLayout = bottomMenuLayout;
    this.serviceButton = serviceButton;
    this.desc1Layout = desc1Layout;
    this.cardNameText = cardNameText;
    this.csMenuButton = csMenuButton;
    this.topLogoImage = topLogoImage;
    this.rootLayout = rootLayout;
    this.cardListPager = cardListPager;
    this.topBarView = topBarView;
    this.desc3Layout = desc3Layout;
    this.contentsGroup = contentsGroup;
    this.counterText = counterText;
    this.loadingLayout = loadingLayout;
    this.ispSelectText = ispSelectText;
    this.cardInfoLayout = cardInfoLayout;
    this.manageButton = manageButton;
    this.centerFrame = centerFrame;
    this.topNameText = topNameText;
    this.nameText = nameText;
    this.desc1Text = desc1Text;
    this.addCardDescText = addCardDescText;
    this.desc2Text = desc2Text;
    this.dot1View = dot1View;
    this.desc2Layout = desc2Layout;
    this.desc3Text = desc3Text;
    this.dot2View = dot2View;
    this.dot3View = dot3View;
  }

  /**
   * Declared abstract so the subclass can pair assigning mView with marking the binding dirty and
   * scheduling a rebind; null is accepted.
   */
  public abstract void setView(@Nullable BottomSheetKbIspHandler view);

  @Nullable
  public BottomSheetKbIspHandler getView() {
    return mView;
  }

  @NonNull
  public static BottomSheetKbIspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default component, so both
    // paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetKbIspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for it; the type argument fixes the result type.
    return ViewDataBinding.<BottomSheetKbIspBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_kb_isp, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetKbIspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetKbIspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and gets no
    // layout parameters from a container; the caller must add it to a hierarchy.
    return ViewDataBinding.<BottomSheetKbIspBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_kb_isp, null, false, component);
  }

  public static BottomSheetKbIspBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetKbIspBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // came from fragment_bottom_sheet_kb_isp.
    return (BottomSheetKbIspBinding)bind(component, view, R.layout.fragment_bottom_sheet_kb_isp);
  }
}
