/*
 * Gives typed access to the main_home_top_banner_item layout: an image and two emoji-capable text
 * views, fixed at construction. Static factories inflate the layout or bind a view that already
 * exists. With no variables to set, callers fill the public views directly.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.widget.EmojiTextView;

import kvp.jjy.ObviVik.R;

public abstract class MainHomeTopBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EmojiTextView subText;

  @NonNull
  public final EmojiTextView titleText;

  public MainHomeTopBannerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, EmojiTextView subText, EmojiTextView titleText) {
    // _localFieldCount reserves observer slots in the base class. The concrete binding in this
    // package passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.subText = subText;
    this.titleText = titleText;
  }

  @NonNull
  public static MainHomeTopBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered as the default apply to this item too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeTopBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the returned root is not yet a child of root, and whoever holds
    // the parent must add it.
    return ViewDataBinding.<MainHomeTopBannerItemBinding>inflateInternal(inflater, R.layout.main_home_top_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeTopBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeTopBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the item's root gets no layout parameters from a container at this
    // point.
    return ViewDataBinding.<MainHomeTopBannerItemBinding>inflateInternal(inflater, R.layout.main_home_top_banner_item, null, false, component);
  }

  public static MainHomeTopBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeTopBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from main_home_top_banner_item, because the base bind resolves
    // the binding by that layout id.
    return (MainHomeTopBannerItemBinding)bind(component, view, R.layout.main_home_top_banner_item);
  }
}
