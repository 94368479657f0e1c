/*
 * Holds typed references to the views of the member certification dialog and creates them, either
 * by inflating R.layout.dialog_member_cert or by binding a view already inflated from it. Every
 * factory funnels into ViewDataBinding.inflateInternal or the base bind with that same layout id.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent(). The included
 * terms section is exposed as its own nested binding rather than as loose views.
 */
package mvvm.poc.cert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class DialogMemberCertBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Nested binding for the included terms layout; its buttons and texts are reached through this
   * object.
   */
  @NonNull
  public final IncludeSmsAuthTerms2Binding includedTerms2Binding;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView contentsText;

  @NonNull
  public final TextView boldContentsText;

  @NonNull
  public final TextView titleText;

  /**
   * A subclass calls this after it has located every view, and each argument is stored as given;
   * _localFieldCount tells the base class how many observable slots to track.
   */
  public DialogMemberCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ConstraintLayout containerLayout, ImageButton closeButton,
      IncludeSmsAuthTerms2Binding includedTerms2Binding, Space titleSpace, Space bottomSpace,
      TextView contentsText, TextView boldContentsText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.containerLayout = containerLayout;
    this.closeButton = closeButton;
    this.includedTerms2Binding = includedTerms2Binding;
    this.titleSpace = titleSpace;
    this.bottomSpace = bottomSpace;
    this.contentsText = contentsText;
    this.boldContentsText = boldContentsText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogMemberCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is optional and only lends layout parameters, becoming the parent when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMemberCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMemberCertBinding>inflateInternal(inflater, R.layout.dialog_member_cert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMemberCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMemberCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root view has no parent layout parameters until
    // the caller places it.
    return ViewDataBinding.<DialogMemberCertBinding>inflateInternal(inflater, R.layout.dialog_member_cert, null, false, component);
  }

  public static DialogMemberCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMemberCertBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows the result to
    // this type.
    return (DialogMemberCertBinding)bind(component, view, R.layout.dialog_member_cert);
  }
}
