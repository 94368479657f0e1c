/*
 * Receives the transaction-log reply, hides the progress dialog and logs the result code, message
 * and body. No PaymentProc state is changed, so the payment flow does not depend on this call's
 * outcome.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ResponseCallback;
import unnamed.TransDataResult;

public class PaymentProcTransLogCallback implements ResponseCallback<ResponseVO<TransDataResult>> {
    public final PaymentProc paymentProc;

    public PaymentProcTransLogCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<TransDataResult>> responseData, int apiId) {
        PocProgressDialog.hideProgress();
        // The result code is logged but not checked, so success and failure replies are handled
        // the same way.
        String resultCode = responseData.body().getResultCode();
        String resultMsg = responseData.body().getResultMsg();
        AppLogger.logDebug(PaymentProc.logTag, "PaymentProc reqTransData onResponse resultCode: " + resultCode);
        AppLogger.logDebug(PaymentProc.logTag, "PaymentProc reqTransData onResponse resultMsg: " + resultMsg);
        AppLogger.logDebug(PaymentProc.logTag, "clientAuthCheckResultThread responseData: " + responseData.body());
    }

    @Override
    public void onError(Response<ResponseVO<TransDataResult>> responseData, String returnValue, int apiId) {
        PocProgressDialog.hideProgress();
        // Errors are only logged; nothing is shown to the user.
        AppLogger.logDebug(PaymentProc.logTag, "reqTransData onError returnCode: " + returnValue);
    }
}
