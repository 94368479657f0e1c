/*
 * Shows a confirmation screen for a card payment that can be split between points and credit. It
 * reads its data either from an offline payment processor or from an online view model, depending
 * on which activity hosts it. onCreate picks the mode and loads the issuer and card codes.
 * onCreateView then fills the amount, installment, goods, date and point fields from the same
 * source, and onClick sends the payment with the point-use flag set to Y or N. The isOnlineMode
 * flag, set once in onCreate, decides which of the two sources every later method reads.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import mvvm.poc.payment.PaymentOnlineActivity;

import unnamed.OfflinePaymentViewModel;
import unnamed.AppLogger;

public class PaymentComplexBcFragment extends PocFragment implements View.OnClickListener {
    private PaymentProc paymentProc;
    private OfflinePaymentViewModel onlinePayment;
    /**
     * Stays false unless the host is PaymentOnlineActivity; a host of any other type leaves both
     * sources null.
     */
    private boolean isOnlineMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.log("complex", "PaymentComplexBcFragment");
        super.onCreate(savedInstanceState);

        // The offline screen cannot be drawn without payment info, so a missing processor or info
        // shows a short toast and finishes the activity instead.
        if (getActivity() instanceof PaymentActivity) {
            paymentProc = ((PaymentActivity) getActivity()).getPaymentProc();
            if (paymentProc == null || paymentProc.getPaymentInfo() == null) {
                Toast.makeText(getActivity(), "[3]결제데이터가 정상적이지 않습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                return;
            }

            setCardInfo(paymentProc.getPaymentInfo().getIssuerCode(), paymentProc.getPaymentInfo().getCardCode());
        } else if (getActivity() instanceof PaymentOnlineActivity) {
            isOnlineMode = true;

            onlinePayment = ((PaymentOnlineActivity) getActivity()).getPaymentViewModel();

            setCardInfo(onlinePayment.getPaymentInfo().getIssuerCode(), onlinePayment.getPaymentInfo().getCardCode());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matches the offline check in onCreate, and also catches a host of neither activity type,
        // where paymentProc was never set; returning null gives the fragment no view.
        if (!isOnlineMode && (paymentProc == null || paymentProc.getPaymentInfo() == null)) return null;
        rootView = inflater.inflate(R.layout.poc_fragment_payment_complex_bc, container, false);

        TextView tvPrice = rootView.findViewById(R.id.tv_price);
        TextView tvNoInt = rootView.findViewById(R.id.tv_noint);
        TextView tvGoodsName = rootView.findViewById(R.id.tv_goodname);
        TextView tvDatetime = rootView.findViewById(R.id.tv_date);
        TextView tvRemPoint = rootView.findViewById(R.id.tv_rempoint);
        TextView tvUsePoint = rootView.findViewById(R.id.tv_usepoint);
        TextView tvCredit = rootView.findViewById(R.id.tv_credit);
        TextView tvAmount = rootView.findViewById(R.id.tv_amount);

        if(isOnlineMode) {
            tvPrice.setText(Utilities.formatter.format("#,###", onlinePayment.getPaymentInfo().getAmount()));
            tvNoInt.setText(onlinePayment.getPaymentInfo().getInstallment());
            tvGoodsName.setText(onlinePayment.getPaymentInfo().getGoodsName());
            tvDatetime.setText(onlinePayment.getPaymentInfo().getDate());

            tvRemPoint.setText(Utilities.formatter.format("#,###", onlinePayment.getPaymentInfo().getRemainPoint()));
            // Both values are parsed as ints, so a non-numeric use-point or amount string throws
            // NumberFormatException here. Example: amount "10000" and use point "3000" give a
            // credit of 7000, passed as the string "7000" to the same formatter used for the other
            // amounts.
            int usePoint = Integer.parseInt(onlinePayment.getPaymentInfo().getUsePoint());
            int amount = Integer.parseInt(onlinePayment.getPaymentInfo().getAmount());
            tvUsePoint.setText(Utilities.formatter.format("#,###", onlinePayment.getPaymentInfo().getUsePoint()));
            // Credit part is the amount left after the points used
            tvCredit.setText(Utilities.formatter.format("#,###", (amount - usePoint) + ""));
            tvAmount.setText(Utilities.formatter.format("#,###", onlinePayment.getPaymentInfo().getAmount()));
        } else {
            tvPrice.setText(Utilities.formatter.format("#,###", paymentProc.getPaymentInfo().getAmount()));
            tvNoInt.setText(paymentProc.getPaymentInfo().getInstallment());
            tvGoodsName.setText(paymentProc.getPaymentInfo().getGoodsName());
            tvDatetime.setText(paymentProc.getPaymentInfo().getDate());

            tvRemPoint.setText(Utilities.formatter.format("#,###", paymentProc.getPaymentInfo().getRemainPoint()));
            int usePoint = Integer.parseInt(paymentProc.getPaymentInfo().getUsePoint());
            int amount = Integer.parseInt(paymentProc.getPaymentInfo().getAmount());
            tvUsePoint.setText(Utilities.formatter.format("#,###", paymentProc.getPaymentInfo().getUsePoint()));
            // Same subtraction as the online branch; a use point larger than the amount yields a
            // negative credit.
            tvCredit.setText(Utilities.formatter.format("#,###", (amount - usePoint) + ""));
            tvAmount.setText(Utilities.formatter.format("#,###", paymentProc.getPaymentInfo().getAmount()));
        }

        TextView tvPointpay = rootView.findViewById(R.id.tv_pointpay);
        TextView tvNormalpay = rootView.findViewById(R.id.tv_normalpay);

        // Both payment choices route to onClick below, which tells them apart by view id.
        tvPointpay.setOnClickListener(this);

        tvNormalpay.setOnClickListener(this);

        title = getString(R.string.poc_title_payment);
        
        // onCreate has already run by this point, so setCardInfo was called with the issuer and
        // card codes before these getters are read.
        setTitlePayment(rootView, title, getIssuerCode(), getCardCode(), clickMarker, this);

        LinearLayout llPayInfo = rootView.findViewById(R.id.ll_payinfo);
        // Builds one spoken description for the pay-info block from the texts just set: price,
        // installment, then goods name and date, each after its own label and separated by dots.
        llPayInfo.setContentDescription(new StringBuilder().insert(0, tvPrice.getText().toString()).append(".").append(tvNoInt.getText().toString()).append(".상품명.").append(tvGoodsName.getText().toString()).append(".날짜.").append(tvDatetime.getText().toString()).toString());

        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Called before the switch, so every click, including the title-bar button, goes through
        // the double-click guard.
        Utilities.formatter.preventDoubleClick(v);
        switch (v.getId()) {
            // btn_right is not wired in this class; setTitlePayment receives this fragment as its
            // listener. Online it starts the online payment, and offline it resets the fingerprint
            // step on paymentProc.
            case R.id.btn_right:
                if(isOnlineMode) {
                    onlinePayment.startOnlinePayment(requireActivity());
                } else {
                    paymentProc.resetFingerprint();
                }

                break;
            // The point-use flag is set on the payment info before the send call, since both paths
            // send from that same info object; Y here, N for normal pay.
            case R.id.tv_pointpay:
                if(isOnlineMode) {
                    onlinePayment.getPaymentInfo().setPointUse("Y");
                    onlinePayment.processOnlinePayment(requireActivity());
                } else {
                    this.paymentProc.getPaymentInfo().setPointUse("Y");
                    this.paymentProc.sendPaymentEncData2();
                }
                break;
            case R.id.tv_normalpay:
                if(isOnlineMode) {
                    onlinePayment.getPaymentInfo().setPointUse("N");
                    onlinePayment.processOnlinePayment(requireActivity());
                } else {
                    this.paymentProc.getPaymentInfo().setPointUse("N");
                    this.paymentProc.sendPaymentEncData2();
                }

                break;
        }
    }
}
