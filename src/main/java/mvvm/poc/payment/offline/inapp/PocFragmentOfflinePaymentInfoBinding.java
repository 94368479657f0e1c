/*
 * Declares the typed view fields for the offline payment info layout and the static ways to get a
 * binding for it: inflate builds the layout from its resource, and bind attaches to a view already
 * inflated from it. Both go through ViewDataBinding and DataBindingUtil, and the overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package mvvm.poc.payment.offline.inapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import kvp.jjy.ObviVik.R;

import mvvm.IncludeTrancekeypadBinding;
import mvvm.PocFragmentOnlinePaymentPinFido;

/**
 * Fields are final and set once by the subclass constructor, so a binding always points at the
 * views it was built from.
 */
public abstract class PocFragmentOfflinePaymentInfoBinding extends ViewDataBinding {
  /**
   * A child binding for the included FIDO PIN layout rather than a view; trancekeypadLayout is
   * likewise the keypad include's binding.
   */
  public final PocFragmentOnlinePaymentPinFido fidoPinLayout;

  public final ImageButton ibClose;

  public final RelativeLayout ivNocard;

  public final LinearLayout llBlank;

  public final LinearLayout llCardMnyInfo;

  public final LinearLayout llIndicatorText;

  public final LinearLayout llNocard;

  public final RelativeLayout rlAddCard;

  public final RelativeLayout rlOfflinePaymentCardInfo;

  public final RelativeLayout rlPayQrMpmMnyInfoBottom;

  public final RelativeLayout rlTitle;

  public final ScrollView scrollView;

  public final IncludeTrancekeypadBinding trancekeypadLayout;

  public final TextView tvCardlistGuide;

  public final TextView tvCardname;

  public final TextView tvCardno;

  public final TextView tvHceCardPbMnyAmt;

  public final TextView tvIndex;

  public final TextView tvLabelAddCard;

  public final TextView tvLabelSlash;

  public final TextView tvPayQrMpmMnyInfoCharge;

  public final TextView tvPosition;

  public final ViewPager vpCardlistView;

  /**
   * Stores each argument unchanged; _localFieldCount goes to ViewDataBinding and must equal the
   * number of local fields the subclass watches.
   */
  public PocFragmentOfflinePaymentInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PocFragmentOnlinePaymentPinFido fidoPinLayout, ImageButton ibClose,
      RelativeLayout ivNocard, LinearLayout llBlank, LinearLayout llCardMnyInfo,
      LinearLayout llIndicatorText, LinearLayout llNocard, RelativeLayout rlAddCard,
      RelativeLayout rlOfflinePaymentCardInfo, RelativeLayout rlPayQrMpmMnyInfoBottom,
      RelativeLayout rlTitle, ScrollView scrollView, IncludeTrancekeypadBinding trancekeypadLayout,
      TextView tvCardlistGuide, TextView tvCardname, TextView tvCardno, TextView tvHceCardPbMnyAmt,
      TextView tvIndex, TextView tvLabelAddCard, TextView tvLabelSlash,
      TextView tvPayQrMpmMnyInfoCharge, TextView tvPosition, ViewPager vpCardlistView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fidoPinLayout = fidoPinLayout;
    this.ibClose = ibClose;
    this.ivNocard = ivNocard;
    this.llBlank = llBlank;
    this.llCardMnyInfo = llCardMnyInfo;
    this.llIndicatorText = llIndicatorText;
    this.llNocard = llNocard;
    this.rlAddCard = rlAddCard;
    this.rlOfflinePaymentCardInfo = rlOfflinePaymentCardInfo;
    this.rlPayQrMpmMnyInfoBottom = rlPayQrMpmMnyInfoBottom;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.trancekeypadLayout = trancekeypadLayout;
    this.tvCardlistGuide = tvCardlistGuide;
    this.tvCardname = tvCardname;
    this.tvCardno = tvCardno;
    this.tvHceCardPbMnyAmt = tvHceCardPbMnyAmt;
    this.tvIndex = tvIndex;
    this.tvLabelAddCard = tvLabelAddCard;
    this.tvLabelSlash = tvLabelSlash;
    this.tvPayQrMpmMnyInfoCharge = tvPayQrMpmMnyInfoCharge;
    this.tvPosition = tvPosition;
    this.vpCardlistView = vpCardlistView;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false root is only used for
   * layout parameters, as with LayoutInflater.
   */
  public static PocFragmentOfflinePaymentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentOfflinePaymentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast target follows the type argument, which suits only when the layout resource is this
    // binding's own layout.
    return ViewDataBinding.<PocFragmentOfflinePaymentInfoBinding>inflateInternal(inflater, R.layout.poc_fragment_offline_payment_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere and gets no layout parameters
   * from a parent.
   */
  public static PocFragmentOfflinePaymentInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentOfflinePaymentInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PocFragmentOfflinePaymentInfoBinding>inflateInternal(inflater, R.layout.poc_fragment_offline_payment_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout, as when the layout was inflated without data
   * binding.
   */
  public static PocFragmentOfflinePaymentInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PocFragmentOfflinePaymentInfoBinding bind(View view,
      Object component) {
    // The result of the generic bind is cast to this type, which suits only when the view is the
    // root of this binding's layout.
    return (PocFragmentOfflinePaymentInfoBinding)bind(component, view, R.layout.poc_fragment_offline_payment_info);
  }
}
