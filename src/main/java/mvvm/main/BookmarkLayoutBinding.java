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
 * Binding for the bookmark_layout include of the home screen: the bookmark list.
 */
public abstract class BookmarkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bookmarkList;

  @Bindable
  protected unnamed.MainViewModel mViewModel;

  protected BookmarkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bookmarkList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkList = bookmarkList;
  }

  public abstract void setViewModel(@Nullable unnamed.MainViewModel viewModel);

  @Nullable
  public unnamed.MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BookmarkLayoutBinding>inflateInternal(inflater, R.layout.bookmark_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BookmarkLayoutBinding>inflateInternal(inflater, R.layout.bookmark_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkLayoutBinding bind(@NonNull View view) {
    return (BookmarkLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bookmark_layout);
  }
}
