/*
 * Bridges FDS completion back to the payment flow: onFdsComplete posts message 0 to
 * paymentProc.fdsHandler, so its handling runs on that handler's thread.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.poc.fds.FDSThread.FDSCallback;

public class PaymentProcFdsCallback implements FDSCallback {
    public final PaymentProc paymentProc;

    public PaymentProcFdsCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onFdsComplete() {
        this.paymentProc.fdsHandler.sendEmptyMessage(0);
    }
}
