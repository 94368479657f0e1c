/*
 * Handler that ignores the message content and calls paymentProc.onFdsMessage for every message,
 * on the looper it was bound to when created.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Handler;
import android.os.Message;

public class PaymentProcFdsHandler extends Handler {
    public final PaymentProc paymentProc;

    public PaymentProcFdsHandler(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void handleMessage(Message message) {
        this.paymentProc.onFdsMessage();
    }
}
