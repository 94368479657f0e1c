/*
 * Gives typed access to the nine widgets of the poc_fragment_oversea_nfc_tag_layer layout and
 * offers the static ways to get an instance for it. Each inflate overload either fills in
 * DataBindingUtil.getDefaultComponent or passes the given component, and all of them end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads do the same for a view
 * tree that is already inflated. The concrete subclass supplies the widget references through the
 * constructor, which only stores them in the public final fields.
 */
package mvvm.poc.overseanfc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Callers read the widgets through these fields; instances are obtained from the static inflate
 * and bind methods below.
 */
public abstract class PocFragmentOverseaNfcTagLayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton nfcOnButton;

  @NonNull
  public final ImageView nfcWarningIcon;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nfcOnText;

  @NonNull
  public final TextView nfcWarningDescText;

  @NonNull
  public final TextView nfcWarningTitleText;

  @NonNull
  public final TextView timeText;

  /**
   * _localFieldCount goes straight to ViewDataBinding; each widget argument must already be cast
   * to its field's type, and the argument order must match the field it lands in.
   */
  public PocFragmentOverseaNfcTagLayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton nfcOnButton, ImageView nfcWarningIcon,
      LinearLayout tagLayout, TextView cardNameText, TextView descText, TextView nfcOnText,
      TextView nfcWarningDescText, TextView nfcWarningTitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nfcOnButton = nfcOnButton;
    this.nfcWarningIcon = nfcWarningIcon;
    this.tagLayout = tagLayout;
    this.cardNameText = cardNameText;
    this.descText = descText;
    this.nfcOnText = nfcOnText;
    this.nfcWarningDescText = nfcWarningDescText;
    this.nfcWarningTitleText = nfcWarningTitleText;
    this.timeText = timeText;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated tree.
   */
  @NonNull
  public static PocFragmentOverseaNfcTagLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentOverseaNfcTagLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PocFragmentOverseaNfcTagLayerBinding>inflateInternal(inflater, R.layout.poc_fragment_oversea_nfc_tag_layer, root, attachToRoot, component);
  }

  @NonNull
  public static PocFragmentOverseaNfcTagLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentOverseaNfcTagLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the tree detached, without parent layout
    // parameters.
    return ViewDataBinding.<PocFragmentOverseaNfcTagLayerBinding>inflateInternal(inflater, R.layout.poc_fragment_oversea_nfc_tag_layer, null, false, component);
  }

  public static PocFragmentOverseaNfcTagLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentOverseaNfcTagLayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (PocFragmentOverseaNfcTagLayerBinding)bind(component, view, R.layout.poc_fragment_oversea_nfc_tag_layer);
  }
}
