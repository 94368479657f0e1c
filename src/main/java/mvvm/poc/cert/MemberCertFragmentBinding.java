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
 * Binding for the member_cert_fragment layout.
 */
public abstract class MemberCertFragmentBinding extends ViewDataBinding {
  protected MemberCertFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MemberCertFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MemberCertFragmentBinding>inflateInternal(inflater, R.layout.member_cert_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberCertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MemberCertFragmentBinding>inflateInternal(inflater, R.layout.member_cert_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberCertFragmentBinding bind(@NonNull View view) {
    return (MemberCertFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.member_cert_fragment);
  }
}
