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
 * Binding for the poc_fragment_oversea_nfc_card_dialog layout.
 */
public abstract class PocFragmentOverseaNfcCardDialogBinding extends ViewDataBinding {
  protected PocFragmentOverseaNfcCardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocFragmentOverseaNfcCardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocFragmentOverseaNfcCardDialogBinding>inflateInternal(inflater, R.layout.poc_fragment_oversea_nfc_card_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocFragmentOverseaNfcCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocFragmentOverseaNfcCardDialogBinding>inflateInternal(inflater, R.layout.poc_fragment_oversea_nfc_card_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocFragmentOverseaNfcCardDialogBinding bind(@NonNull View view) {
    return (PocFragmentOverseaNfcCardDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_fragment_oversea_nfc_card_dialog);
  }
}
