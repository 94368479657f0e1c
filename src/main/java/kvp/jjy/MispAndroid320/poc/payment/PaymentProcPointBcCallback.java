/*
 * Handles the reply to the BC point request. On success it stores the returned point code and
 * value in the shared payment info and opens PaymentComplexBcFragment. On failure it resets
 * fingerprint state and shows the server message. The success, failure and error paths all hide
 * the progress dialog and clear PaymentProc.processing.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.PointBcResult;
import unnamed.ResponseCallback;

public class PaymentProcPointBcCallback implements ResponseCallback<ResponseVO<PointBcResult>> {
    public final PaymentProc paymentProc;

    public PaymentProcPointBcCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<PointBcResult>> responseData, int apiId) {
        PocProgressDialog.hideProgress();
        String resultCode = responseData.body().getResultCode();
        String resultMsg = responseData.body().getResultMsg();
        AppLogger.logDebug(PaymentProc.logTag, "IntroProc reqPointBC onResponse resultCode: " + resultCode);
        AppLogger.logDebug(PaymentProc.logTag, "IntroProc reqPointBC onResponse resultMsg: " + resultMsg);
        // Only "0000" is success. The point code and value are written to paymentInfo before the
        // next fragment is opened.
        if ("0000".equals(resultCode)) {
            String pointCode = responseData.body().getData().getPointCode();
            String pointValue = responseData.body().getData().getPointValue();
            this.paymentProc.paymentInfo.setPointCode(pointCode);
            this.paymentProc.paymentInfo.setPointValue(pointValue);
            Utilities.Companion.moveFragment(this.paymentProc.activity, new PaymentComplexBcFragment(), null, "PaymentComplexBcFragment");
        } else {
            this.paymentProc.resetFingerprint();
            // Builds the alert text as "[code]message". For example, code "9001" and message
            // "Declined" give "[9001]Declined".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            stringBuilder.append(resultCode);
            stringBuilder.append("]");
            stringBuilder.append(resultMsg);
            PocDialogUtil.showAlert(this.paymentProc.activity, stringBuilder.toString());
        }
        // Cleared on both branches, so the processing flag is not left set after any response.
        this.paymentProc.processing = false;
    }

    @Override
    public void onError(Response<ResponseVO<PointBcResult>> responseData, String returnCode, int apiId) {
        AppLogger.logDebug(PaymentProc.logTag, "reqPointBC onError returnCode: " + returnCode);
        // The error path shows returnCode as a long toast. It then undoes the same state as the
        // failure branch above: processing is cleared and the fingerprint is reset.
        Toast.makeText(this.paymentProc.activity, returnCode, Toast.LENGTH_LONG).show();
        this.paymentProc.processing = false;
        this.paymentProc.resetFingerprint();
        PocProgressDialog.hideProgress();
    }
}
