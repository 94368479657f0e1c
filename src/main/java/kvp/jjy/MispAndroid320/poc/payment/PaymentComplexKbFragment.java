/*
 * A point-plus-card payment screen where the user types how many points to spend and sees the
 * remaining card amount update live. It runs under two hosts: PaymentActivity supplies a
 * PaymentProc, and PaymentOnlineActivity supplies an OfflinePaymentViewModel. The
 * isPaymentActivity flag set in onCreate decides which source every later method reads.
 * onCreateView fills the views, reads the point balance into maxPoint and attaches a watcher that
 * checks input against maxPoint and price. onClick sends cancel to the host's cancel path and OK
 * to submitPayment, which checks the input again and hands the point amount to the chosen source
 * to start payment.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;

import mvvm.poc.payment.PaymentOnlineActivity;

import unnamed.AppLogger;
import unnamed.OfflinePaymentViewModel;

/**
 * 복합결제
 */
public class PaymentComplexKbFragment extends PocFragment implements View.OnClickListener {

    /**
     * Set only when the host is PaymentActivity and stays null under the online host.
     */
    PaymentProc paymentProc;
    /**
     * Set only when the host is PaymentOnlineActivity.
     */
    OfflinePaymentViewModel onlinePayment;
    private InputMethodManager inputMethodManager;

    public TextView creditView;
    public TextView amountView;
    EditText usePointEdit;
    Button okButton;
    /**
     * Remaining point balance, parsed once in onCreateView; both the live check and submitPayment
     * use it as the upper limit.
     */
    int maxPoint;

    boolean isPaymentActivity = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppLogger.d("complex", "PaymentComplexKbFragment");
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof PaymentActivity) {
            isPaymentActivity = true;
            paymentProc = ((PaymentActivity) getActivity()).getPaymentProc();
            // Finishing here leaves inputMethodManager and the view fields unset, so onCreateView
            // repeats this test to bail out too.
            if (paymentProc == null || paymentProc.getPaymentInfo() == null) {
                Toast.makeText(getActivity(), "[3]결제데이터가 정상적이지 않습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                return;
            }
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            setCardInfo(paymentProc.getPaymentInfo().getIssuerCode(), paymentProc.getPaymentInfo().getCardCode());
        } else if (getActivity() instanceof PaymentOnlineActivity) {
            onlinePayment = ((PaymentOnlineActivity) getActivity()).getPaymentViewModel();
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            setCardInfo(onlinePayment.getPaymentInfo().getIssuerCode(), onlinePayment.getPaymentInfo().getCardCode());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Returns no view when onCreate found bad payment data, so the code below never reads the
        // missing paymentProc.
        if (isPaymentActivity && (paymentProc == null || paymentProc.getPaymentInfo() == null)) return null;
        View view = inflater.inflate(R.layout.poc_fragment_payment_complex_kb, container, false);
        rootView = view;

        final TextView priceView = view.findViewById(R.id.tv_price);
        final TextView noIntView = view.findViewById(R.id.tv_noint);
        final TextView goodNameView = view.findViewById(R.id.tv_goodname);
        final TextView dateView = view.findViewById(R.id.tv_date);
        final TextView remPointView = view.findViewById(R.id.tv_rempoint);

        creditView = view.findViewById(R.id.tv_credit);
        amountView = view.findViewById(R.id.tv_amount);

        usePointEdit = (EditText) view.findViewById(R.id.et_usepoint);

        if (isPaymentActivity) {
            priceView.setText(Utilities.Companion.formatDecimal("#,###", paymentProc.getPaymentInfo().getPrice()));
            noIntView.setText(paymentProc.getPaymentInfo().getNoInterest());
            goodNameView.setText(paymentProc.getPaymentInfo().getGoodName());
            dateView.setText(paymentProc.getPaymentInfo().getDate());
            remPointView.setText(Utilities.Companion.formatDecimal("#,###", paymentProc.getPaymentInfo().getRemainPoint()));
            // Credit and total both start at the full price because no points are entered yet,
            // e.g. price "15000" shows "15,000" in each.
            creditView.setText(Utilities.Companion.formatDecimal("#,###", paymentProc.getPaymentInfo().getPrice()));
            amountView.setText(Utilities.Companion.formatDecimal("#,###", paymentProc.getPaymentInfo().getPrice()));
        } else {
            priceView.setText(Utilities.Companion.formatDecimal("#,###", onlinePayment.paymentInfo.getPrice()));
            noIntView.setText(onlinePayment.paymentInfo.getNoInterest());
            goodNameView.setText(onlinePayment.paymentInfo.getGoodName());
            dateView.setText(onlinePayment.paymentInfo.getDate());
            remPointView.setText(Utilities.Companion.formatDecimal("#,###", onlinePayment.paymentInfo.getRemainPoint()));
            creditView.setText(Utilities.Companion.formatDecimal("#,###", onlinePayment.paymentInfo.getPrice()));
            amountView.setText(Utilities.Companion.formatDecimal("#,###", onlinePayment.paymentInfo.getPrice()));
        }

        okButton = (Button) view.findViewById(R.id.btn_ok);
        // Issuer code "0204" gets the KB button style and every other code gets the BC style.
        if ("0204".equals(getIssuerCode())) {
            okButton.setBackgroundResource(R.drawable.poc_btn_kb_selector);
        } else {
            okButton.setBackgroundResource(R.drawable.poc_btn_bc_selector);
        }
        // The watcher enables the button only once the field holds text.
        okButton.setEnabled(false);
        okButton.setOnClickListener(this);

        if (isPaymentActivity) maxPoint = Integer.parseInt(paymentProc.getPaymentInfo().getRemainPoint());
        else maxPoint = Integer.parseInt(onlinePayment.paymentInfo.getRemainPoint());

        usePointEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable textEditable) {

            }

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text disables OK and resets credit to the full price. Any other text enables
            // OK before the value is parsed. Clearing the field after an alert calls this method
            // again with empty text, which resets the screen. Example: price 10000 and maxPoint
            // 3000; typing 2500 shows credit "7,500", while typing 3500 raises the balance alert
            // and clears the field.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Utilities.Companion.isEmpty(s.toString())) {
                    okButton.setEnabled(false);
                    if (isPaymentActivity) creditView.setText(Utilities.Companion.formatDecimal("#,###", paymentProc.getPaymentInfo().getPrice()));
                    else creditView.setText(Utilities.Companion.formatDecimal("#,###", onlinePayment.paymentInfo.getPrice()));
                    return;
                } else if (s.length() > 0) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }

                // Text that does not parse, such as a value past the int range, only reaches the
                // log. OK stays enabled and the credit text keeps its last value.
                try {
                    int usePoint = Integer.parseInt(s.toString());

                    int price = 0;
                    if (isPaymentActivity) price = Integer.parseInt(paymentProc.getPaymentInfo().getPrice());
                    else price = Integer.parseInt(onlinePayment.paymentInfo.getPrice());

                    AppLogger.d("PaymentComplexKbFragment", "usePoint: " + usePoint + ", maxPoint: " + maxPoint + ", price:" + price);
                    // The balance is checked before the price, so input over both limits shows
                    // only the balance message.
                    if (usePoint > maxPoint) {
                        PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg5));
                        usePointEdit.setText("");
                        return;
                    }
                    if (usePoint > price) {
                        PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg2));
                        usePointEdit.setText("");
                        return;
                    }

                    // Credit is price minus points, e.g. 10000 - 2500 = 7500, formatted as
                    // "7,500".
                    creditView.setText(Utilities.Companion.formatDecimal("#,###", String.valueOf(price - usePoint)));
                } catch (Exception e) {
                    AppLogger.e("DEFAULT", "Exception", e);
                }
            }
        });

        title = getString(R.string.poc_title_payment);
        // The shared title bar gets this fragment as its click listener, which is how btn_right
        // reaches onClick.
        setTitlePayment(view, title, getIssuerCode(), getCardCode(), clickMarker, this);

        LinearLayout payinfoView = (LinearLayout) view.findViewById(R.id.ll_payinfo);
        // Builds the accessibility description for the payment summary from the displayed texts,
        // e.g. "15,000원.<no-interest>.상품명.<goods>.날짜.<date>".
        payinfoView.setContentDescription(new StringBuilder().insert(0, priceView.getText().toString()).append("원.").append(noIntView.getText().toString()).append(".상품명.").append(goodNameView.getText().toString()).append(".날짜.").append(dateView.getText().toString()).toString());

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where onCreateView returned early and no field was
        // inflated.
        if (usePointEdit != null) inputMethodManager.hideSoftInputFromWindow(usePointEdit.getWindowToken(), 0);
    }

    @Override
    public void onClick(final View view) {
        // Guards against a repeated tap before dispatching on the view id.
        Utilities.Companion.preventDoubleClick(view);
        switch (view.getId()) {
            // Cancel and the title bar's right button share one path: the offline flow resets the
            // fingerprint step and the online flow cancels through the view model.
            case R.id.btn_cancel:
            case R.id.btn_right:
                if (isPaymentActivity) paymentProc.resetFingerprint();
                else onlinePayment.cancelPayment(requireActivity());
                break;
            case R.id.btn_ok:
                submitPayment();
                break;
            default: break;
        }
    }

    private void submitPayment() {
        inputMethodManager.hideSoftInputFromWindow(usePointEdit.getWindowToken(), 0);
        String txtUsePoint = usePointEdit.getText().toString();

        // An empty field shows the same message as a zero entry.
        if (Utilities.Companion.isEmpty(txtUsePoint)) {
            usePointEdit.setText("");
            PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg4));
            return;
        } else {
            try {
                int usePoint = Integer.parseInt(txtUsePoint);
                // The watcher does not reject 0 and enables OK for it, so this check is what stops
                // a zero or negative amount.
                if (usePoint < 1) {
                    usePointEdit.setText("");
                    PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg4));
                    return;
                }

                AppLogger.i("DEFAULT", "PaymentComplexBalanceFragment usePoint: " + usePoint);
                AppLogger.i("DEFAULT", "PaymentComplexBalanceFragment maxPoint: " + maxPoint);

                // The balance is checked again here, but the price is not; the watcher has already
                // cleared any value above the price.
                if (usePoint > maxPoint) {
                    usePointEdit.setText("");
                    PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg5));
                    return;
                }

                if (isPaymentActivity) {
                    // Stores the raw text rather than the parsed number, so "0500" is passed on as
                    // "0500".
                    paymentProc.getPaymentInfo().setUsePoint(txtUsePoint);

                    paymentProc.startPayment();
                } else {
                    onlinePayment.paymentInfo.setPointAmount(txtUsePoint);
                    // The online flow writes the amount to a differently named field and asks the
                    // view model to request payment with the activity.
                    onlinePayment.requestPayment(requireActivity());
                }
            } catch (Exception e) {
                // Text that does not parse is only logged here, with no alert shown and no payment
                // started.
                AppLogger.e("DEFAULT", "Exception", e);
            }
        }
    }
}
