/*
 * Holds typed references to a terms block made of five buttons and five text views, built from
 * R.layout.include_sms_auth_terms_2. The member certification dialog binding embeds this type as a
 * nested binding. It can also be created alone, by inflating the layout or by binding an existing
 * view. Each factory without a component argument passes DataBindingUtil.getDefaultComponent() to
 * the overload that calls inflateInternal or the base bind.
 */
package mvvm.poc.cert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class IncludeSmsAuthTerms2Binding extends ViewDataBinding {
  /**
   * The five buttons and five texts are named by position, first to fifth, in constructor argument
   * order.
   */
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Arguments are assigned in the order given, so a subclass must pass the buttons first, then the
   * texts, each from first to fifth.
   */
  public IncludeSmsAuthTerms2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
      Button fifthButton, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @NonNull
  public static IncludeSmsAuthTerms2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when present it supplies layout parameters and, if attachToRoot is true,
    // becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSmsAuthTerms2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSmsAuthTerms2Binding>inflateInternal(inflater, R.layout.include_sms_auth_terms_2, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSmsAuthTerms2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSmsAuthTerms2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and without attaching.
    return ViewDataBinding.<IncludeSmsAuthTerms2Binding>inflateInternal(inflater, R.layout.include_sms_auth_terms_2, null, false, component);
  }

  public static IncludeSmsAuthTerms2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSmsAuthTerms2Binding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for this layout id is cast to this type.
    return (IncludeSmsAuthTerms2Binding)bind(component, view, R.layout.include_sms_auth_terms_2);
  }
}
