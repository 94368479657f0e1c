/*
 * Declares typed, non-null references to the views of the poc_fragment_qr_cpm_payment2 layout,
 * plus the entry points that create a binding for it. Callers use inflate to build a new view
 * tree, or bind to attach to a view that is already inflated. Both paths go through
 * ViewDataBinding, which selects the concrete subclass registered for this layout, and the result
 * is cast to this type. The concrete subclass hands each view to the constructor, which stores it
 * in a final field. The class adds no variables or binding logic of its own.
 */
package mvvm.poc.payment.offline.cpm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.poc.view.MatchLayout;

public abstract class PocFragmentQrCpmPayment2Binding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a reference never changes
   * for the life of the binding; the NonNull marks promise callers a view in each field.
   */
  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout iconRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView bottomCard;

  /**
   * contentGroup is a ConstraintLayout Group, so visibility set on it applies to the views it
   * references rather than only to itself.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageButton backButton;

  /**
   * dividerView and separatorView are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImageOne;

  @NonNull
  public final ImageView iconImageTwo;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ImageView infoImage;

  /**
   * Like dividerView, this is a plain View reference, so any styling beyond View methods needs a
   * cast to a narrower type.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout rowLayout;

  /**
   * matchView uses the project's MatchLayout type, so its methods can be called here without a
   * cast.
   */
  @NonNull
  public final MatchLayout matchView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RelativeLayout amountRow;

  @NonNull
  public final RelativeLayout feeRow;

  @NonNull
  public final RelativeLayout discountRow;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final RelativeLayout totalRow;

  @NonNull
  public final RelativeLayout remarkRow;

  @NonNull
  public final RelativeLayout promoRow;

  @NonNull
  public final RelativeLayout limitRow;

  @NonNull
  public final RelativeLayout payerRow;

  @NonNull
  public final RelativeLayout payeeRow;

  @NonNull
  public final RelativeLayout cardRow;

  @NonNull
  public final RelativeLayout tipRow;

  @NonNull
  public final RelativeLayout historyRow;

  @NonNull
  public final RelativeLayout helpRow;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RelativeLayout extraRow;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView payerText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView helpText;

  /**
   * Parameters arrive in the order a subclass unpacks them from its bindings array. Many share a
   * type, so a swapped pair would still compile but wire the wrong view; any reorder here must be
   * matched in every subclass.
   */
  public PocFragmentQrCpmPayment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView qrCodeImage, Button primaryButton, Button secondaryButton, Button cancelButton,
      ImageButton closeButton, CheckBox agreeCheckBox, ConstraintLayout layoutTop,
      ConstraintLayout layoutBottom, ImageView logoImage, ImageView iconImage,
      RelativeLayout iconRow, TextView titleText, TextView subtitleText, TextView descriptionText,
      CardView topCard, CardView bottomCard, Group contentGroup, ImageButton backButton,
      View dividerView, LinearLayout footerLayout, ImageView arrowImage, ImageView iconImageOne,
      ImageView iconImageTwo, ImageView bannerImage, ImageView flagImage, ImageView helpImage,
      ImageView infoImage, View separatorView, ConstraintLayout innerLayout, LinearLayout infoLayout,
      LinearLayout buttonLayout, LinearLayout rowLayout, MatchLayout matchView, TextView amountText,
      RelativeLayout amountRow, RelativeLayout feeRow, RelativeLayout discountRow,
      ConstraintLayout summaryLayout, RelativeLayout totalRow, RelativeLayout remarkRow,
      RelativeLayout promoRow, RelativeLayout limitRow, RelativeLayout payerRow,
      RelativeLayout payeeRow, RelativeLayout cardRow, RelativeLayout tipRow,
      RelativeLayout historyRow, RelativeLayout helpRow, Space spacer, TextView hintText,
      RelativeLayout extraRow, TextView labelText, TextView valueText, TextView feeText,
      TextView discountText, TextView totalText, TextView payerText, TextView statusText,
      TextView cardText, TextView tipText, TextView historyText, ImageView helpIcon,
      TextView helpText) {
    // The super call must come first; it records the binding component, the root and the count of
    // observable local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeImage = qrCodeImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.agreeCheckBox = agreeCheckBox;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.iconRow = iconRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.contentGroup = contentGroup;
    this.backButton = backButton;
    this.dividerView = dividerView;
    this.footerLayout = footerLayout;
    this.arrowImage = arrowImage;
    this.iconImageOne = iconImageOne;
    this.iconImageTwo = iconImageTwo;
    this.bannerImage = bannerImage;
    this.flagImage = flagImage;
    this.helpImage = helpImage;
    this.infoImage = infoImage;
    this.separatorView = separatorView;
    this.innerLayout = innerLayout;
    this.infoLayout = infoLayout;
    this.buttonLayout = buttonLayout;
    this.rowLayout = rowLayout;
    this.matchView = matchView;
    this.amountText = amountText;
    this.amountRow = amountRow;
    this.feeRow = feeRow;
    this.discountRow = discountRow;
    this.summaryLayout = summaryLayout;
    this.totalRow = totalRow;
    this.remarkRow = remarkRow;
    this.promoRow = promoRow;
    this.limitRow = limitRow;
    this.payerRow = payerRow;
    this.payeeRow = payeeRow;
    this.cardRow = cardRow;
    this.tipRow = tipRow;
    this.historyRow = historyRow;
    this.helpRow = helpRow;
    this.spacer = spacer;
    this.hintText = hintText;
    this.extraRow = extraRow;
    this.labelText = labelText;
    this.valueText = valueText;
    this.feeText = feeText;
    this.discountText = discountText;
    this.totalText = totalText;
    this.payerText = payerText;
    this.statusText = statusText;
    this.cardText = cardText;
    this.tipText = tipText;
    this.historyText = historyText;
    this.helpIcon = helpIcon;
    this.helpText = helpText;
  }

  @NonNull
  public static PocFragmentQrCpmPayment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; with attachToRoot false, root only supplies layout
    // params and the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentQrCpmPayment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it; the
    // cast holds because this layout maps to a subclass of this type.
    return (PocFragmentQrCpmPayment2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.poc_fragment_qr_cpm_payment2, root, attachToRoot, component);
  }

  @NonNull
  public static PocFragmentQrCpmPayment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentQrCpmPayment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the new view tree detached, so the caller must add
    // binding.getRoot() to a parent before it shows.
    return (PocFragmentQrCpmPayment2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.poc_fragment_qr_cpm_payment2, null, false, component);
  }

  @NonNull
  public static PocFragmentQrCpmPayment2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is the same one the
    // inflate overloads without a component use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocFragmentQrCpmPayment2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here is what lets ViewDataBinding look up the matching binding class;
    // the cast then narrows the result to this type.
    return (PocFragmentQrCpmPayment2Binding)bind(component, view, R.layout.poc_fragment_qr_cpm_payment2);
  }
}
