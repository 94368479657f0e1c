package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Bundle;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.utilities.TranceUtilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ResponseCallback;
import unnamed.TranceResponse;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

/**
 * Reply to the card check after a card is chosen. DIV "0000" lets the screen take the password;
 * any other DIV shows "[DIV] DATA" and goes back to the card choice; a failed call offers to check
 * the same card again (RecheckPopupCallback).
 */
public class PaymentProcCardCheckCallback implements ResponseCallback<ResponseVO<TranceResponse>> {
    public final PaymentProc paymentProc;

    public PaymentProcCardCheckCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<TranceResponse>> response, int tranceCode) {
        PocProgressDialog.hideProgress();
        Bundle bundle = TranceUtilities.toBundle(response.body());
        String recDiv = bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV");
        AppLogger.d(PaymentProc.logTag, "cardCheck recDiv : " + recDiv);
        if ("0000".equals(recDiv)) {
            this.paymentProc.onCardChecked();
        } else {
            PocDialogUtil.showMessageWithCallback(this.paymentProc.activity,
                    "[" + recDiv + "] " + bundle.getString("TRANCE_RECDATA_MAP_KEY_DATA"),
                    index -> this.paymentProc.resetFingerprint());
        }
    }

    @Override
    public void onFailure(Response<ResponseVO<TranceResponse>> response, String message, int tranceCode) {
        PocProgressDialog.hideProgress();
        PocDialogUtil.showConfirmDialog(this.paymentProc.activity, message,
                this.paymentProc.activity.getString(R.string.poc_btn_close),
                this.paymentProc.activity.getString(R.string.payment_btn_retry),
                new RecheckPopupCallback(this));
    }

    /**
     * Reacts only to the right button, which reprocesses the current cert data. Any other button does
     * nothing.
     */
    public static class RecheckPopupCallback implements PopupCallback {
        public final PaymentProcCardCheckCallback outerCallback;

        public RecheckPopupCallback(PaymentProcCardCheckCallback outerCallback) {
            this.outerCallback = outerCallback;
        }

        @Override
        public void onButtonClick(int i) {
            if (i == R.id.btn_right) {
                this.outerCallback.paymentProc.processCertData(this.outerCallback.paymentProc.currentCertData);
            }
        }
    }
}
