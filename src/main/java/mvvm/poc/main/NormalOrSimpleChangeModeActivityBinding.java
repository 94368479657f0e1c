/*
 * Declares typed, non-null handles to the views of the poc_activity_nomal_or_simple_change_mode
 * layout, along with static entry points that produce them. Those entry points either inflate the
 * layout or attach to a view already inflated from it. Every inflate and bind overload ends in one
 * library call keyed by that layout id, and the overloads without a component fill in the default
 * one. A concrete subclass finds the views, and the constructor only stores them. No variables or
 * observable state are declared here.
 */
package mvvm.poc.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.poc.custom.view.CustomRadioButton;
import mvvm.tools.view.TitleView;

public abstract class NormalOrSimpleChangeModeActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChange;

  @NonNull
  public final ImageView ivPhoneImg;

  @NonNull
  public final CustomRadioButton normalRbtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomRadioButton simpleRbtn;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Views arrive already found and cast by the subclass. The argument order must match what the
   * subclass passes, because the two CustomRadioButton and two TextView parameters sit side by
   * side and a swap would still compile.
   */
  public NormalOrSimpleChangeModeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnChange, ImageView ivPhoneImg, CustomRadioButton normalRbtn,
      ConstraintLayout rootLayout, CustomRadioButton simpleRbtn, TitleView titleView,
      TextView tvTitle1, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.ivPhoneImg = ivPhoneImg;
    this.normalRbtn = normalRbtn;
    this.rootLayout = rootLayout;
    this.simpleRbtn = simpleRbtn;
    this.titleView = titleView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Uses the app-wide default binding component, so callers need not pass one. With attachToRoot
   * false, the parent only supplies layout parameters for the root.
   */
  @NonNull
  public static NormalOrSimpleChangeModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NormalOrSimpleChangeModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only inflate path with a parent that reaches the library; inflateInternal inflates the
    // layout and returns the binding built for it.
    return ViewDataBinding.<NormalOrSimpleChangeModeActivityBinding>inflateInternal(inflater, R.layout.poc_activity_nomal_or_simple_change_mode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes do not become
   * layout parameters until the caller adds the view to a container.
   */
  @NonNull
  public static NormalOrSimpleChangeModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NormalOrSimpleChangeModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NormalOrSimpleChangeModeActivityBinding>inflateInternal(inflater, R.layout.poc_activity_nomal_or_simple_change_mode, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the library
   * matches it by layout id and the result is cast to this type.
   */
  public static NormalOrSimpleChangeModeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalOrSimpleChangeModeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NormalOrSimpleChangeModeActivityBinding)bind(component, view, R.layout.poc_activity_nomal_or_simple_change_mode);
  }
}
