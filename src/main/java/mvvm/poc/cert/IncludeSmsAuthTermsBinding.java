package mvvm.poc.cert;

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
 * Binding for the include_sms_auth_terms layout.
 */
public abstract class IncludeSmsAuthTermsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbAllAgree;

  @NonNull
  public final android.widget.TextView tvTerms;

  protected IncludeSmsAuthTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbAllAgree, android.widget.TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAllAgree = cbAllAgree;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static IncludeSmsAuthTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeSmsAuthTermsBinding>inflateInternal(inflater, R.layout.include_sms_auth_terms, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSmsAuthTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IncludeSmsAuthTermsBinding>inflateInternal(inflater, R.layout.include_sms_auth_terms, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSmsAuthTermsBinding bind(@NonNull View view) {
    return (IncludeSmsAuthTermsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_sms_auth_terms);
  }
}
