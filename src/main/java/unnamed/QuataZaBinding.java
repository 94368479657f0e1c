package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.MispAndroid320.R;

/**
 * View references of the quata_za layout (QR payment amount with money balance, auto charge and
 * linked account).
 */
public final class QuataZaBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View layoutQuataZaMoney;
  @NonNull
  public final TextView tvQuataZaMoneyAmount;
  @NonNull
  public final TextView tvMpmInputPbMoneyExpected;
  @NonNull
  public final TextView tvMoneyExpectedCurrency;
  @NonNull
  public final ImageView ivAutoCharge;
  @NonNull
  public final View layoutAccount;
  @NonNull
  public final TextView tvAccountBank;
  @NonNull
  public final TextView tvAccountNumber;
  @NonNull
  public final Button btnDone;

  private QuataZaBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.layoutQuataZaMoney = rootView.findViewById(R.id.layout_quata_za_money);
    this.tvQuataZaMoneyAmount = rootView.findViewById(R.id.tv_quata_za_money_amount);
    this.tvMpmInputPbMoneyExpected = rootView.findViewById(R.id.tv_mpm_input_pb_money_expected);
    this.tvMoneyExpectedCurrency = rootView.findViewById(R.id.tv_money_expected_currency);
    this.ivAutoCharge = rootView.findViewById(R.id.iv_auto_charge);
    this.layoutAccount = rootView.findViewById(R.id.layout_account);
    this.tvAccountBank = rootView.findViewById(R.id.tv_account_bank);
    this.tvAccountNumber = rootView.findViewById(R.id.tv_account_number);
    this.btnDone = rootView.findViewById(R.id.btn_done);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuataZaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuataZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quata_za, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuataZaBinding bind(@NonNull View rootView) {
    return new QuataZaBinding(rootView);
  }
}
