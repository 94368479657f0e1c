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
 * Binding for the activity_oversea_nfc_complete layout.
 */
public abstract class ActivityOverseaNfcCompleteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvCardName;

  protected ActivityOverseaNfcCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnConfirm, android.widget.TextView tvMessage, android.widget.TextView tvDate, android.widget.TextView tvCardName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvDate = tvDate;
    this.tvCardName = tvCardName;
  }

  @NonNull
  public static ActivityOverseaNfcCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOverseaNfcCompleteBinding>inflateInternal(inflater, R.layout.activity_oversea_nfc_complete, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverseaNfcCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOverseaNfcCompleteBinding>inflateInternal(inflater, R.layout.activity_oversea_nfc_complete, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverseaNfcCompleteBinding bind(@NonNull View view) {
    return (ActivityOverseaNfcCompleteBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_oversea_nfc_complete);
  }
}
