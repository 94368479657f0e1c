package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class PaymentProc$1$1 implements PopupCallback {
    public final PaymentProcTransDataCallback parent;

    public PaymentProc$1$1(PaymentProcTransDataCallback paymentProc$1) {
        this.parent = paymentProc$1;
    }

    @Override // kvp.jjy.MispAndroid320.poc.callback.PopupCallback
    public void onButtonClick(int index) {
        // Only the btn_right index finishes the activity; any other index does nothing here.
        if (index == R.id.btn_right) {
            this.parent.paymentProc.activity.finish();
        }
    }
}
