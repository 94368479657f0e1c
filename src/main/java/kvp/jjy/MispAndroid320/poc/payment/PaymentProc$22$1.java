package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

/**
 * Reacts only to the right button, which reprocesses the current cert data. Any other button does
 * nothing.
 */
public class PaymentProc$22$1 implements PopupCallback {
    public final PaymentProcCardCheckCallback outerCallback;

    public PaymentProc$22$1(PaymentProcCardCheckCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onButtonClick(int i) {
        if (i == R.id.btn_right) {
            this.outerCallback.paymentProc.processCertData(this.outerCallback.paymentProc.currentCertData);
        }
    }
}
