/*
 * Trance callback bound to a PaymentProc whose receive and failure handlers are both empty, so any
 * trance result delivered to it is ignored.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.poc.callback.TranceCallback;

public class PaymentProcTransferCallback implements TranceCallback {
    public final PaymentProc paymentProc;

    public PaymentProcTransferCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onTranceReceived(String data, int tranceId, int state) {
    }

    @Override
    public void onTranceFailed(String data, int tranceId, int state) {
    }
}
