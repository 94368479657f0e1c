package mvvm.poc.overseanfc;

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
 * Binding for the poc_fragment_oversea_nfc_remove_dialog layout.
 */
public abstract class PocFragmentOverseaNfcRemoveDialogBinding extends ViewDataBinding {
  protected PocFragmentOverseaNfcRemoveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocFragmentOverseaNfcRemoveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocFragmentOverseaNfcRemoveDialogBinding>inflateInternal(inflater, R.layout.poc_fragment_oversea_nfc_remove_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocFragmentOverseaNfcRemoveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocFragmentOverseaNfcRemoveDialogBinding>inflateInternal(inflater, R.layout.poc_fragment_oversea_nfc_remove_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocFragmentOverseaNfcRemoveDialogBinding bind(@NonNull View view) {
    return (PocFragmentOverseaNfcRemoveDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_fragment_oversea_nfc_remove_dialog);
  }
}
