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
 * Binding for the poc_dialog_offline_cpm_pw layout.
 */
public abstract class PocDialogOfflineCPMPwBinding extends ViewDataBinding {
  protected PocDialogOfflineCPMPwBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PocDialogOfflineCPMPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PocDialogOfflineCPMPwBinding>inflateInternal(inflater, R.layout.poc_dialog_offline_cpm_pw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOfflineCPMPwBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PocDialogOfflineCPMPwBinding>inflateInternal(inflater, R.layout.poc_dialog_offline_cpm_pw, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PocDialogOfflineCPMPwBinding bind(@NonNull View view) {
    return (PocDialogOfflineCPMPwBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_dialog_offline_cpm_pw);
  }
}
