package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

/**
 * Popup callback that closes the payment whichever button is pressed. buttonId is ignored.
 */
public class PaymentProc$27
implements PopupCallback {
    public final PaymentProc paymentProc;

    public PaymentProc$27(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onButtonClick(int buttonId) {
        this.paymentProc.closePayment();
    }
}
