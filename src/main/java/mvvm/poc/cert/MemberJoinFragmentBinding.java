/*
 * Holds typed references to the views of the member_join_fragment layout and offers two ways to
 * create the binding: inflating the layout anew through ViewDataBinding.inflateInternal, or
 * wrapping a view that is already that layout's root through bind. Each overload without a
 * component argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 * The abstract class only stores views. MemberJoinFragmentBindingImpl locates them, passes them to
 * the constructor and runs the binding logic.
 */
package mvvm.poc.cert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class MemberJoinFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReqNo;

  @NonNull
  public final Button btnReqNoGuardian;

  @NonNull
  public final ConstraintLayout clTelco;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etBirthdayFront;

  @NonNull
  public final EditText etBirthdayRear;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final FrameLayout flLine;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references
   * rather than to a single view.
   */
  @NonNull
  public final Group groupOthers;

  @NonNull
  public final Group groupRegisterIsp;

  /**
   * The binding object for the included include_sms_auth_terms layout, not a View; that layout's
   * own views are reached through its fields.
   */
  @NonNull
  public final IncludeSmsAuthTermsBinding includeSmsAuthTerms;

  @NonNull
  public final ImageView ivKbLogo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOthersArrow;

  @NonNull
  public final ImageView ivQuatazaLogo;

  @NonNull
  public final ImageView ivRegisterIspArrow;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final TextView tvBirthdayDivider;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvRegisterIsp;

  @NonNull
  public final TextView tvTelco;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitleGuardian;

  @NonNull
  public final TextView tvTitleGuardian2;

  /**
   * Receives views the subclass has already looked up. The three leading arguments go straight to
   * ViewDataBinding, where _localFieldCount sizes the table of observed fields;
   * MemberJoinFragmentBindingImpl passes 1, for the included binding.
   */
  public MemberJoinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReqNo, Button btnReqNoGuardian, ConstraintLayout clTelco, ConstraintLayout clTitle,
      EditText etBirthdayFront, EditText etBirthdayRear, EditText etName, EditText etPhoneNo,
      FrameLayout flLine, Group groupOthers, Group groupRegisterIsp,
      IncludeSmsAuthTermsBinding includeSmsAuthTerms, ImageView ivKbLogo, ImageView ivLock,
      ImageView ivOthersArrow, ImageView ivQuatazaLogo, ImageView ivRegisterIspArrow,
      ScrollView svScroll, TextView tvBirthdayDivider, TextView tvOther, TextView tvRegisterIsp,
      TextView tvTelco, TextView tvTitle, TextView tvTitle2, TextView tvTitleGuardian,
      TextView tvTitleGuardian2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReqNo = btnReqNo;
    this.btnReqNoGuardian = btnReqNoGuardian;
    this.clTelco = clTelco;
    this.clTitle = clTitle;
    this.etBirthdayFront = etBirthdayFront;
    this.etBirthdayRear = etBirthdayRear;
    this.etName = etName;
    this.etPhoneNo = etPhoneNo;
    this.flLine = flLine;
    this.groupOthers = groupOthers;
    this.groupRegisterIsp = groupRegisterIsp;
    this.includeSmsAuthTerms = includeSmsAuthTerms;
    this.ivKbLogo = ivKbLogo;
    this.ivLock = ivLock;
    this.ivOthersArrow = ivOthersArrow;
    this.ivQuatazaLogo = ivQuatazaLogo;
    this.ivRegisterIspArrow = ivRegisterIspArrow;
    this.svScroll = svScroll;
    this.tvBirthdayDivider = tvBirthdayDivider;
    this.tvOther = tvOther;
    this.tvRegisterIsp = tvRegisterIsp;
    this.tvTelco = tvTelco;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitleGuardian = tvTitleGuardian;
    this.tvTitleGuardian2 = tvTitleGuardian2;
  }

  @NonNull
  public static MemberJoinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflater uses the parent only for layout params and does not add
    // the view to it; the default component supplies any binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberJoinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.member_join_fragment and builds its binding in one step,
    // so the returned object already holds every view field.
    return ViewDataBinding.<MemberJoinFragmentBinding>inflateInternal(inflater, R.layout.member_join_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MemberJoinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberJoinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<MemberJoinFragmentBinding>inflateInternal(inflater, R.layout.member_join_fragment, null, false, component);
  }

  public static MemberJoinFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberJoinFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from member_join_fragment instead of inflating again; the
    // layout id passed here selects which binding class is built, hence the cast.
    return (MemberJoinFragmentBinding)bind(component, view, R.layout.member_join_fragment);
  }
}
