package mvvm;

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
 * Binding for the poc_title_pay layout.
 */
public abstract class PocTitlePayBinding extends ViewDataBinding {
  protected PocTitlePayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocTitlePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocTitlePayBinding>inflateInternal(inflater, R.layout.poc_title_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocTitlePayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocTitlePayBinding>inflateInternal(inflater, R.layout.poc_title_pay, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocTitlePayBinding bind(@NonNull View view) {
    return (PocTitlePayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_title_pay);
  }
}
