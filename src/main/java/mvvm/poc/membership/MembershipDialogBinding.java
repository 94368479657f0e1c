package mvvm.poc.membership;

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
 * Binding for the membership dialog: the member cards in a pager with their QR panels.
 */
public abstract class MembershipDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout closeButton;

  @NonNull
  public final android.widget.TextView cardNumTv;

  @NonNull
  public final android.widget.TextView gsDescTv;

  @NonNull
  public final android.widget.TextView gsDescTv2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout gsMemberShipInfoRl;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;

  @NonNull
  public final android.widget.LinearLayout gsMemberShipRegRl;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout gsMemberSubRl;

  @NonNull
  public final android.view.View lineSeparator;

  @NonNull
  public final android.widget.LinearLayout llMemScrollPannel;

  @NonNull
  public final android.widget.LinearLayout llMembershipDesc;

  @NonNull
  public final android.widget.ImageView memBarcodeIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout memberLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 subLayout;

  @NonNull
  public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator pagerIndicator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout r4;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvMembershipHomeBtn;

  @NonNull
  public final android.widget.TextView tvMembershipHomeMemberBtnText;

  @NonNull
  public final android.widget.TextView tvMembershipTxt;

  @NonNull
  public final android.view.View vOutSide;

  @Bindable
  protected unnamed.MembershipDialog mMembershipDialog;

  protected MembershipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, androidx.constraintlayout.widget.ConstraintLayout closeButton, android.widget.TextView cardNumTv, android.widget.TextView gsDescTv, android.widget.TextView gsDescTv2, androidx.constraintlayout.widget.ConstraintLayout gsMemberShipInfoRl, androidx.constraintlayout.widget.ConstraintLayout infoLayout, android.widget.LinearLayout gsMemberShipRegRl, androidx.constraintlayout.widget.ConstraintLayout gsMemberSubRl, android.view.View lineSeparator, android.widget.LinearLayout llMemScrollPannel, android.widget.LinearLayout llMembershipDesc, android.widget.ImageView memBarcodeIv, androidx.constraintlayout.widget.ConstraintLayout memberLayout, androidx.viewpager2.widget.ViewPager2 subLayout, com.tbuonomo.viewpagerdotsindicator.DotsIndicator pagerIndicator, androidx.constraintlayout.widget.ConstraintLayout r4, android.widget.TextView title, android.widget.TextView tvMembershipHomeBtn, android.widget.TextView tvMembershipHomeMemberBtnText, android.widget.TextView tvMembershipTxt, android.view.View vOutSide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.closeButton = closeButton;
    this.cardNumTv = cardNumTv;
    this.gsDescTv = gsDescTv;
    this.gsDescTv2 = gsDescTv2;
    this.gsMemberShipInfoRl = gsMemberShipInfoRl;
    this.infoLayout = infoLayout;
    this.gsMemberShipRegRl = gsMemberShipRegRl;
    this.gsMemberSubRl = gsMemberSubRl;
    this.lineSeparator = lineSeparator;
    this.llMemScrollPannel = llMemScrollPannel;
    this.llMembershipDesc = llMembershipDesc;
    this.memBarcodeIv = memBarcodeIv;
    this.memberLayout = memberLayout;
    this.subLayout = subLayout;
    this.pagerIndicator = pagerIndicator;
    this.r4 = r4;
    this.title = title;
    this.tvMembershipHomeBtn = tvMembershipHomeBtn;
    this.tvMembershipHomeMemberBtnText = tvMembershipHomeMemberBtnText;
    this.tvMembershipTxt = tvMembershipTxt;
    this.vOutSide = vOutSide;
  }

  public abstract void setMembershipDialog(@Nullable unnamed.MembershipDialog membershipDialog);

  @Nullable
  public unnamed.MembershipDialog getMembershipDialog() {
    return mMembershipDialog;
  }

  @NonNull
  public static MembershipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MembershipDialogBinding>inflateInternal(inflater, R.layout.poc_fragment_membership_pannel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MembershipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MembershipDialogBinding>inflateInternal(inflater, R.layout.poc_fragment_membership_pannel, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MembershipDialogBinding bind(@NonNull View view) {
    return (MembershipDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.poc_fragment_membership_pannel);
  }
}
