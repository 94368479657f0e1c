package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.poc.fds.FDSThread.FDSCallback;

public class PaymentProc$10 implements FDSCallback {
    public final PaymentProc paymentProc;

    public PaymentProc$10(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override // kvp.jjy.MispAndroid320.poc.fds.FDSThread.FDSCallback
    public void onFdsComplete() {
        // Posts to fdsHandler, so onFdsMessage runs on that handler's thread, not the caller's.
        this.paymentProc.fdsHandler.sendEmptyMessage(0);
    }
}
