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
 * Binding for the item_notice_benefit layout.
 */
public abstract class ItemNoticeBenefit extends ViewDataBinding {
  protected ItemNoticeBenefit(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemNoticeBenefit inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemNoticeBenefit>inflateInternal(inflater, R.layout.item_notice_benefit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticeBenefit inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemNoticeBenefit>inflateInternal(inflater, R.layout.item_notice_benefit, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticeBenefit bind(@NonNull View view) {
    return (ItemNoticeBenefit)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_notice_benefit);
  }
}
