package kvp.jjy.MispAndroid320.poc.payment;

import android.os.CountDownTimer;

import kvp.jjy.MispAndroid320.R;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;

public class PaymentCompleteFragment$2 extends CountDownTimer {
    public final PaymentCompleteFragment fragment;

    public PaymentCompleteFragment$2(PaymentCompleteFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // onTick runs at start and then each second, so 3, 2 and 1 are shown. The fourth tick
        // finds the count at 0, cancels the timer and ends the flow.
        if (fragment.countdownSeconds <= 0) {
            fragment.countDownTimer.cancel();

            AppLogger.logInfo("PaymentCompleteFragment", "getCardCode = " + fragment.paymentProc.getPaymentInfo().getResultCode());

            // Result code "0204" finishes at once; any other code asks for confirmation first.
            if ("0204".equals(fragment.paymentProc.getPaymentInfo().getResultCode())) {
                fragment.finishPaymentFlow();
            }
            else {
                new AlertDialogBuilder()
                        .setMessage(fragment.getActivity().getString(R.string.payment_complete_bc_popup_msg))
                        .setPositiveButton(view -> fragment.finishPaymentFlow())
                        .show(fragment.getActivity());
            }
        }
        if (fragment.secondsView != null) {
            // Once the count reaches zero it is no longer written, so "0" is never shown.
            if (fragment.countdownSeconds != 0)
                fragment.secondsView.setText(String.valueOf(fragment.countdownSeconds--));
        }

    }

    @Override
    public void onFinish() {

    }
}
