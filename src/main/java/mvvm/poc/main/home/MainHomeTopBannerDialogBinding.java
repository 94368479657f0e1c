/*
 * Gives typed access to the main_home_top_banner_dialog layout, which holds a close image, a
 * RecyclerView for banners and a title text. Static factories either inflate the layout or wrap a
 * view that is already inflated. The class declares no variable setters, so callers work with the
 * public view fields directly.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.ObviVik.R;

public abstract class MainHomeTopBannerDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final TextView titleText;

  public MainHomeTopBannerDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, RecyclerView bannerList, TextView titleText) {
    // Each view field is final and set only here, so it refers to the same view for the whole life
    // of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.bannerList = bannerList;
    this.titleText = titleText;
  }

  @NonNull
  public static MainHomeTopBannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered as the default also apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeTopBannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return ViewDataBinding.<MainHomeTopBannerDialogBinding>inflateInternal(inflater, R.layout.main_home_top_banner_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeTopBannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeTopBannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so no container resolves the root view's layout parameters
    // at this point.
    return ViewDataBinding.<MainHomeTopBannerDialogBinding>inflateInternal(inflater, R.layout.main_home_top_banner_dialog, null, false, component);
  }

  public static MainHomeTopBannerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeTopBannerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from main_home_top_banner_dialog, because the base bind
    // picks the binding class by that layout id.
    return (MainHomeTopBannerDialogBinding)bind(component, view, R.layout.main_home_top_banner_dialog);
  }
}
