package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Binding for the bookmark_list_item layout.
 */
public abstract class BookmarkListItemBinding extends ViewDataBinding {
  protected BookmarkListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BookmarkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BookmarkListItemBinding>inflateInternal(inflater, R.layout.bookmark_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BookmarkListItemBinding>inflateInternal(inflater, R.layout.bookmark_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkListItemBinding bind(@NonNull View view) {
    return (BookmarkListItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bookmark_list_item);
  }
}
