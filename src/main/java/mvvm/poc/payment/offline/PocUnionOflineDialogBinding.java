/*
 * Declares the binding type for the union offline dialog layout, the layout the union payment
 * activity includes. It exposes seven public view fields, with no bindable variables: the dialog's
 * root, an inner layout, a content frame, two images, a spacer and a message text. The static
 * inflate and bind methods resolve this layout through the data binding library and use the
 * default component when none is passed.
 */
package mvvm.poc.payment.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class PocUnionOflineDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView messageText;

  /**
   * Views arrive already resolved; the local field count sets up observable tracking in the base
   * binding.
   */
  public PocUnionOflineDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout dialogLayout, FrameLayout contentFrame,
      ImageView iconImage, ImageView actionImage, Space spacer, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dialogLayout = dialogLayout;
    this.contentFrame = contentFrame;
    this.iconImage = iconImage;
    this.actionImage = actionImage;
    this.spacer = spacer;
    this.messageText = messageText;
  }

  @NonNull
  public static PocUnionOflineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates as the overload below does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocUnionOflineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent; attachToRoot decides whether the root is added to that
    // parent.
    return ViewDataBinding.<PocUnionOflineDialogBinding>inflateInternal(inflater, R.layout.poc_union_ofline_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PocUnionOflineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocUnionOflineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<PocUnionOflineDialogBinding>inflateInternal(inflater, R.layout.poc_union_ofline_dialog, null, false, component);
  }

  public static PocUnionOflineDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocUnionOflineDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by this layout's id and casts the result to the dialog binding type.
    return (PocUnionOflineDialogBinding)bind(component, view, R.layout.poc_union_ofline_dialog);
  }
}
