/*
 * Holds typed references to the views of the SMS authentication number dialog, including the code
 * entry field, the timer text and the retry row. Instances come from inflating
 * R.layout.dialog_sms_auth_number or from binding a view already built from it. Calls without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the overload that does the
 * work. The layout has no nested binding, so every field is a plain view.
 */
package mvvm.poc.cert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class DialogSmsAuthNumberBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  /**
   * Entry field for the authentication number; this class only holds the reference and neither
   * reads nor validates its text.
   */
  @NonNull
  public final EditText authNumberEditText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final Space underSpace;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timerText;

  /**
   * Each argument is stored as passed; a subclass supplies views already located in the tree.
   */
  public DialogSmsAuthNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, EditText authNumberEditText, ImageButton closeButton,
      LinearLayout retryLayout, Space underSpace, TextView titleText, TextView timerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.authNumberEditText = authNumberEditText;
    this.closeButton = closeButton;
    this.retryLayout = retryLayout;
    this.underSpace = underSpace;
    this.titleText = titleText;
    this.timerText = timerText;
  }

  @NonNull
  public static DialogSmsAuthNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, the inflated view gets no parent layout parameters and attachToRoot has
    // no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSmsAuthNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSmsAuthNumberBinding>inflateInternal(inflater, R.layout.dialog_sms_auth_number, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSmsAuthNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSmsAuthNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent supplying layout parameters.
    return ViewDataBinding.<DialogSmsAuthNumberBinding>inflateInternal(inflater, R.layout.dialog_sms_auth_number, null, false, component);
  }

  public static DialogSmsAuthNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSmsAuthNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base bind returns for this layout id.
    return (DialogSmsAuthNumberBinding)bind(component, view, R.layout.dialog_sms_auth_number);
  }
}
