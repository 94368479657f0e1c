/*
 * Handles the reply to the retry request. It works like the reservation callback, but for API id
 * 3160 and DIV "3161", and it reports no funnel events.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Bundle;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.utilities.TranceUtilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.ResponseCallback;
import unnamed.TranceResponse;

public class PaymentProcRetryCallback implements ResponseCallback<ResponseVO<TranceResponse>> {
    public final PaymentProc paymentProc;

    public PaymentProcRetryCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<TranceResponse>> responseData, int apiId) {
        PocProgressDialog.hideProgress();
        Bundle bundle = TranceUtilities.toBundle(responseData.body());
        String DIV = bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV");
        // Only API id 3160 is acted on; other ids just hide the progress dialog. A DIV of "3161"
        // goes to handleRetryConfirm. Anything else, including a missing DIV, shows "[DIV] DATA"
        // as an alert.
        if (apiId == 3160) {
            if ("3161".equals(DIV)) {
                this.paymentProc.handleRetryConfirm();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[");
                stringBuilder.append(bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV"));
                stringBuilder.append("] ");
                stringBuilder.append(bundle.getString("TRANCE_RECDATA_MAP_KEY_DATA"));
                PocDialogUtil.showAlert(this.paymentProc.activity, stringBuilder.toString());
            }
        }
    }

    @Override
    public void onError(Response<ResponseVO<TranceResponse>> responseData, String returnValue, int apiId) {
        PocProgressDialog.hideProgress();
        // Errors only show the return value as a long toast. No PaymentProc state changes.
        Toast.makeText(this.paymentProc.activity, returnValue, Toast.LENGTH_LONG).show();
    }
}
