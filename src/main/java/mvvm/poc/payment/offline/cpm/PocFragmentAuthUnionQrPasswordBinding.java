/*
 * Declares the binding for the union QR password layout. It holds nine views as final fields plus
 * two bindable variables: a nation flag and the AuthCpmPasswordFragment. The setters are abstract
 * for a subclass to implement, and the getters return the stored fields. Every inflate and bind
 * overload routes to ViewDataBinding with the same layout resource and fills in
 * DataBindingUtil.getDefaultComponent() where no component is passed.
 */
package mvvm.poc.payment.offline.cpm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.AuthCpmPasswordFragment;

public abstract class PocFragmentAuthUnionQrPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  /**
   * A nullable Boolean that stays null until set, so readers must allow for null.
   */
  @Bindable
  public Boolean mIsCnNation;

  /**
   * Null until setView is called; getView returns it as is.
   */
  @Bindable
  public AuthCpmPasswordFragment mView;

  /**
   * The parameters come in a different order from the field declarations, with rootLayout first
   * and titleText last. A subclass must pass each view by position. Swapping two views of the same
   * type, such as cardIcon and qrImage, would still compile but would bind the wrong view.
   */
  public PocFragmentAuthUnionQrPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, Group group, ImageView cardIcon,
      ImageView qrImage, ImageView logoImage, LinearLayout contentLayout, Space spacer,
      Button confirmButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.group = group;
    this.cardIcon = cardIcon;
    this.qrImage = qrImage;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.spacer = spacer;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  /**
   * An implementation must store the value in mIsCnNation, which getIsCnNation returns unchanged.
   */
  public abstract void setIsCnNation(@Nullable Boolean isCnNation);

  @Nullable
  public Boolean getIsCnNation() {
    return mIsCnNation;
  }

  public abstract void setView(@Nullable AuthCpmPasswordFragment view);

  @Nullable
  public AuthCpmPasswordFragment getView() {
    return mView;
  }

  @NonNull
  public static PocFragmentAuthUnionQrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentAuthUnionQrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<PocFragmentAuthUnionQrPasswordBinding>inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.poc_fragment_auth_union_qr_password, root, attachToRoot, component);
  }

  @NonNull
  public static PocFragmentAuthUnionQrPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentAuthUnionQrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached, and the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<PocFragmentAuthUnionQrPasswordBinding>inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.poc_fragment_auth_union_qr_password, null, false, component);
  }

  public static PocFragmentAuthUnionQrPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentAuthUnionQrPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the result is cast to this type.
    return (PocFragmentAuthUnionQrPasswordBinding)bind(component, view, kvp.jjy.ObviVik.R.layout.poc_fragment_auth_union_qr_password);
  }
}
