package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

/**
 * After the revocation notice, only the right button moves to step 1. Other buttons do nothing.
 */
public class PaymentProc$23$1 implements PopupCallback {
    public final PaymentProcIspPwdCallback outerCallback;

    public PaymentProc$23$1(PaymentProcIspPwdCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onButtonClick(int i) {
        if (i == R.id.btn_right) {
            this.outerCallback.paymentProc.moveToStep(1);
        }
    }
}
