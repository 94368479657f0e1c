/*
 * Provides a typed holder for the views of the kb_isp_card_item layout: the card image, its
 * refresh button and the revoked-state image, kept as final fields. The static factories either
 * inflate that layout or attach to a view that is already inflated. Every overload ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, and the shorter ones fill in
 * DataBindingUtil's default component, so the concrete subclass for the layout receives the views.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class KbIspCardListItemBinding extends ViewDataBinding {

  public final ImageView cardImage;

  public final ImageButton cardImageRefresh;

  public final ImageView revokedImage;

  /**
   * The subclass locates the views and hands them in; this class only keeps them and passes the
   * local field count to the base class unchanged.
   */
  public KbIspCardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardImage, ImageButton cardImageRefresh, ImageView revokedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.cardImageRefresh = cardImageRefresh;
    this.revokedImage = revokedImage;
  }

  @NonNull
  public static KbIspCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null parent and attachToRoot false, the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KbIspCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KbIspCardListItemBinding>inflateInternal(inflater, R.layout.kb_isp_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static KbIspCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KbIspCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return ViewDataBinding.<KbIspCardListItemBinding>inflateInternal(inflater, R.layout.kb_isp_card_item, null, false, component);
  }

  @NonNull
  public static KbIspCardListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KbIspCardListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast assumes
    // the view is the root of kb_isp_card_item.
    return (KbIspCardListItemBinding)bind(component, view, R.layout.kb_isp_card_item);
  }
}
