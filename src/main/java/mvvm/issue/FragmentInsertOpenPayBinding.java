package mvvm.issue;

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
 * Binding for the poc_fragment_insert_open_pay layout.
 */
public abstract class FragmentInsertOpenPayBinding extends ViewDataBinding {
  protected FragmentInsertOpenPayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentInsertOpenPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentInsertOpenPayBinding>inflateInternal(inflater, R.layout.poc_fragment_insert_open_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInsertOpenPayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentInsertOpenPayBinding>inflateInternal(inflater, R.layout.poc_fragment_insert_open_pay, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInsertOpenPayBinding bind(@NonNull View view) {
    return (FragmentInsertOpenPayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_fragment_insert_open_pay);
  }
}
