package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class PaymentProc$13$1 implements PopupCallback {
    public final PaymentProcVerifyHandler parent;

    public PaymentProc$13$1(PaymentProcVerifyHandler paymentProc$13) {
        this.parent = paymentProc$13;
    }

    @Override // kvp.jjy.MispAndroid320.poc.callback.PopupCallback
    public void onButtonClick(int index) {
        // Only the btn_right index finishes the activity; any other index does nothing here.
        if (index == R.id.btn_right) {
            this.parent.paymentProc.activity.finish();
        }
    }
}
