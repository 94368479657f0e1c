/*
 * Holds typed references to the views of the carrier selection dialog and creates them from
 * R.layout.dialog_select_telco. Inflation goes through ViewDataBinding.inflateInternal, and
 * attaching an existing view goes through the base bind. Callers that pass no component receive
 * DataBindingUtil.getDefaultComponent(). The terms section comes from an included layout and is
 * held as a nested IncludeSmsAuthTermsBinding.
 */
package mvvm.poc.cert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.ObviVik.R;

public abstract class DialogSelectTelcoBinding extends ViewDataBinding {
  @NonNull
  public final Button requestNoButton;

  @NonNull
  public final FrameLayout titleUnderlineLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Nested binding for the included terms layout; the owning binding forwards invalidation and
   * lifecycle calls to it.
   */
  @NonNull
  public final IncludeSmsAuthTermsBinding includedTermsBinding;

  @NonNull
  public final RecyclerView telcoListView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView titleText;

  /**
   * Stores each located view unchanged; _localFieldCount sizes the base class's table of observed
   * fields.
   */
  public DialogSelectTelcoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button requestNoButton, FrameLayout titleUnderlineLayout, ImageButton closeButton,
      IncludeSmsAuthTermsBinding includedTermsBinding, RecyclerView telcoListView, Space bottomSpace,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestNoButton = requestNoButton;
    this.titleUnderlineLayout = titleUnderlineLayout;
    this.closeButton = closeButton;
    this.includedTermsBinding = includedTermsBinding;
    this.telcoListView = telcoListView;
    this.bottomSpace = bottomSpace;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogSelectTelcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a null root skips parent layout parameters; with a root and attachToRoot true, the
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectTelcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectTelcoBinding>inflateInternal(inflater, R.layout.dialog_select_telco, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTelcoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectTelcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null root and attachToRoot false.
    return ViewDataBinding.<DialogSelectTelcoBinding>inflateInternal(inflater, R.layout.dialog_select_telco, null, false, component);
  }

  public static DialogSelectTelcoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTelcoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind for this layout id is cast to this type.
    return (DialogSelectTelcoBinding)bind(component, view, R.layout.dialog_select_telco);
  }
}
