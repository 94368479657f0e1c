/*
 * Declares typed handles to the views of the poc_title layout, plus static factories that either
 * inflate it or attach to an existing view built from it. The views are a title text, four image
 * buttons, one plain button and two relative layouts. Each factory funnels into one library call
 * keyed by R.layout.poc_title, with the shorter overloads supplying the default component. The
 * constructor only stores the views a concrete subclass hands it. The card-edit screen holds this
 * type as its included title, so the field set is part of that screen's contract too.
 */
package mvvm.poc.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class PocTitleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView btnHamburger;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * The two RelativeLayout parameters are told apart only by order: relativeLayoutTitle comes
   * first, then rootLayout, and the subclass passes them in that order.
   */
  public PocTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, ImageView btnHamburger, ImageView btnLeft, ImageView btnRight,
      ImageView btnSetting, RelativeLayout relativeLayoutTitle, RelativeLayout rootLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnHamburger = btnHamburger;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSetting = btnSetting;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PocTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with a parent ends here; inflateInternal inflates R.layout.poc_title
    // and returns the binding created for it.
    return ViewDataBinding.<PocTitleBinding>inflateInternal(inflater, R.layout.poc_title, root, attachToRoot, component);
  }

  @NonNull
  public static PocTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same library call with no parent and no attachment, so the root gets no layout parameters
    // from a container.
    return ViewDataBinding.<PocTitleBinding>inflateInternal(inflater, R.layout.poc_title, null, false, component);
  }

  public static PocTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Used when poc_title was inflated elsewhere, for example as an include; the result is cast to
    // this type.
    return (PocTitleBinding)bind(component, view, R.layout.poc_title);
  }
}
