/*
 * Carries out the follow-up that PaymentProcDetectCallback posts as message codes: 1 retries the
 * payment, 2 resets the fingerprint and shows the timelock alert, 3 resets it and shows
 * message.obj in a dialog whose right button finishes the activity, and 4 completes the transfer.
 * Any other code is ignored.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;

public class PaymentProcVerifyHandler extends Handler {
    public final PaymentProc paymentProc;

    public PaymentProcVerifyHandler(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.paymentProc.retryPayment();
        } else if (message.what == 2) {
            this.paymentProc.resetFingerprint();
            PocDialogUtil.showAlert(this.paymentProc.activity, this.paymentProc.activity.getString(R.string.timelock_error_info));
        } else if (message.what == 3) {
            this.paymentProc.resetFingerprint();
            // Only btn_right finishes the activity, so any other button leaves the payment screen
            // open after the reset.
            PopupCallback popupCallback = new FinishPopupCallback(this);
            // obj is cast to String; PaymentProcDetectCallback puts resMsg there for code 3.
            PocDialogUtil.showMessageWithCallback(this.paymentProc.activity, (String) message.obj, popupCallback);
        } else if (message.what == 4) {
            this.paymentProc.onTransferDone();
        }
    }

    /**
     * Same rule as the other FinishPopupCallback classes, but it reaches the activity through this
     * handler's paymentProc.
     */
    public static class FinishPopupCallback implements PopupCallback {
        public final PaymentProcVerifyHandler parent;

        public FinishPopupCallback(PaymentProcVerifyHandler parent) {
            this.parent = parent;
        }

        @Override
        public void onButtonClick(int index) {
            if (index == R.id.btn_right) {
                this.parent.paymentProc.activity.finish();
            }
        }
    }
}
