/*
 * Popup button listener that closes the payment on the shared PaymentProc whatever button is
 * pressed; buttonId is ignored.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class PaymentProcClosePopupCallback implements PopupCallback {
    public final PaymentProc paymentProc;

    public PaymentProcClosePopupCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onButtonClick(int buttonId) {
        this.paymentProc.closePayment();
    }
}
