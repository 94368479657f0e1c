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
 * Binding for the activity_oversea_nfc_pw layout.
 */
public abstract class ActivityOverseaNfcPw extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  protected ActivityOverseaNfcPw(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityOverseaNfcPw inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOverseaNfcPw>inflateInternal(inflater, R.layout.activity_oversea_nfc_pw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverseaNfcPw inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOverseaNfcPw>inflateInternal(inflater, R.layout.activity_oversea_nfc_pw, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverseaNfcPw bind(@NonNull View view) {
    return (ActivityOverseaNfcPw)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_oversea_nfc_pw);
  }
}
