package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.mpm.PriceEditText;

/**
 * View references of the upi layout (UnionPay QR amount: price or fixed amount, tip or fee).
 */
public final class UpiBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View layoutPriceInput;
  @NonNull
  public final View layoutFixAmount;
  @NonNull
  public final PriceEditText etPrice;
  @NonNull
  public final TextView tvPriceCurrency;
  @NonNull
  public final TextView tvPriceError;
  @NonNull
  public final View layoutTipInput;
  @NonNull
  public final TextView tvTipFeeTitle;
  @NonNull
  public final TextView tvTipCurrency;
  @NonNull
  public final PriceEditText etTip;
  @NonNull
  public final TextView tvFixAmount;
  @NonNull
  public final TextView tvFixAmountCurrency;
  @NonNull
  public final Button btnDone;

  private UpiBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.layoutPriceInput = rootView.findViewById(R.id.layout_price_input);
    this.layoutFixAmount = rootView.findViewById(R.id.layout_fix_amount);
    this.etPrice = rootView.findViewById(R.id.et_price);
    this.tvPriceCurrency = rootView.findViewById(R.id.tv_price_currency);
    this.tvPriceError = rootView.findViewById(R.id.tv_price_error);
    this.layoutTipInput = rootView.findViewById(R.id.layout_tip_input);
    this.tvTipFeeTitle = rootView.findViewById(R.id.tv_tip_fee_title);
    this.tvTipCurrency = rootView.findViewById(R.id.tv_tip_currency);
    this.etTip = rootView.findViewById(R.id.et_tip);
    this.tvFixAmount = rootView.findViewById(R.id.tv_fix_amount);
    this.tvFixAmountCurrency = rootView.findViewById(R.id.tv_fix_amount_currency);
    this.btnDone = rootView.findViewById(R.id.btn_done);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiBinding bind(@NonNull View rootView) {
    return new UpiBinding(rootView);
  }
}
