package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

/**
 * Popup callback that reaches the outer PaymentProc through PaymentProcServiceCheckCallback.
 */
public class PaymentProc$4$1
implements PopupCallback {
    public final PaymentProcServiceCheckCallback parentCallback;

    public PaymentProc$4$1(PaymentProcServiceCheckCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onButtonClick(int buttonId) {
        // Only the right button proceeds, with argument 1. Other buttons do nothing here.
        if (buttonId == R.id.btn_right) {
            this.parentCallback.paymentProc.proceed(1);
        }
    }
}
