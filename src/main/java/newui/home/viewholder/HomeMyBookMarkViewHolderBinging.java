package newui.home.viewholder;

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
 * Binding for the holder_home_my_bookmark layout.
 */
public abstract class HomeMyBookMarkViewHolderBinging extends ViewDataBinding {
  protected HomeMyBookMarkViewHolderBinging(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeMyBookMarkViewHolderBinging inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeMyBookMarkViewHolderBinging>inflateInternal(inflater, R.layout.holder_home_my_bookmark, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeMyBookMarkViewHolderBinging inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeMyBookMarkViewHolderBinging>inflateInternal(inflater, R.layout.holder_home_my_bookmark, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeMyBookMarkViewHolderBinging bind(@NonNull View view) {
    return (HomeMyBookMarkViewHolderBinging)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.holder_home_my_bookmark);
  }
}
