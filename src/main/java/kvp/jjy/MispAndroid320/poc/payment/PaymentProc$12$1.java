package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class PaymentProc$12$1 implements PopupCallback {
    public final PaymentProcDetectCallback parent;

    public PaymentProc$12$1(PaymentProcDetectCallback paymentProc$12) {
        this.parent = paymentProc$12;
    }

    @Override // kvp.jjy.MispAndroid320.poc.callback.PopupCallback
    public void onButtonClick(int index) {
        // Any button resets the fingerprint, unlike the popups that check btn_right.
        this.parent.paymentProc.resetFingerprint();
    }
}
