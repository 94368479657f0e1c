/*
 * Gives typed access to the main_home_top_banner_list_item layout. It holds the same three kinds
 * of views as the banner item handle, an image and two emoji-capable texts, but is tied to its own
 * layout id. Static factories inflate that layout or bind a view that already exists, and the base
 * library returns the binding registered for the id. It has no variable setters, so callers set
 * content through the public view fields.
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

public abstract class MainHomeTopBannerListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EmojiTextView subText;

  @NonNull
  public final EmojiTextView titleText;

  public MainHomeTopBannerListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, EmojiTextView subText, EmojiTextView titleText) {
    // Each view reference is stored once here, so callers can keep using the fields for as long as
    // they keep the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.subText = subText;
    this.titleText = titleText;
  }

  @NonNull
  public static MainHomeTopBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so adapters registered through
    // DataBindingUtil.setDefaultComponent apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeTopBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root at once; false leaves root to supply only
    // layout parameters.
    return ViewDataBinding.<MainHomeTopBannerListItemBinding>inflateInternal(inflater, R.layout.main_home_top_banner_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeTopBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeTopBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so no container resolves the root view's layout
    // parameters at this point.
    return ViewDataBinding.<MainHomeTopBannerListItemBinding>inflateInternal(inflater, R.layout.main_home_top_banner_list_item, null, false, component);
  }

  public static MainHomeTopBannerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeTopBannerListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from main_home_top_banner_list_item, because the base
    // bind selects the binding by that layout id.
    return (MainHomeTopBannerListItemBinding)bind(component, view, R.layout.main_home_top_banner_list_item);
  }
}
