/*
 * Handles the server reply to the account-pay check. It hides the progress dialog and logs the
 * result code and message. On result "0000" it stores the approval number on the shared
 * PaymentProc and completes the payment; otherwise it shows an alert of the form "[code] message".
 * Both reply paths end by resetting the PwdCheckRequest singleton, so the next check starts from a
 * fresh state.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.payment.ReqAcctPayPcedVO;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ResponseCallback;

public class PaymentProcAccountPayCheckBioCallback implements ResponseCallback<ResponseVO<ReqAcctPayPcedVO>> {
    /**
     * PaymentProc whose paymentInfo, activity and completion step this callback drives; set once
     * by the constructor.
     */
    public final PaymentProc paymentProc;

    public PaymentProcAccountPayCheckBioCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<ReqAcctPayPcedVO>> response, int tranceCode) {
        PocProgressDialog.hideProgress();
        String resultCd = response.body().getResultCd();
        String resultMsg = response.body().getResultMsg();
        AppLogger.info(PaymentProc.logTag, "sendAccountPayCheckBio onResponse resultCd : " + resultCd);
        AppLogger.info(PaymentProc.logTag, "sendAccountPayCheckBio onResponse resultMsg : " + resultMsg);
        // Success is only the exact string "0000". Any other code, null included, goes to the
        // alert, so code "9001" with message "fail" shows "[9001] fail".
        if ("0000".equals(resultCd)) {
            String moveUrl = response.body().getData().getMoveUrl();
            // The approval number is set before completePayment is called, so it is already in
            // paymentInfo when that step runs.
            this.paymentProc.paymentInfo.setApprovalNo(response.body().getData().getApprovalNo());
            AppLogger.info(PaymentProc.logTag, "sendAccountPayCheckBio onResponse authType : " + "");
            AppLogger.info(PaymentProc.logTag, "sendAccountPayCheckBio onResponse moveUrl : " + moveUrl);
            AppLogger.info(PaymentProc.logTag, "sendAccountPayCheckBio onResponse url : " + "");
            this.paymentProc.completePayment();
        } else {
            PocDialogUtil.showAlert(this.paymentProc.activity, "[" + resultCd + "] " + resultMsg);
        }
        AppLogger.info(PaymentProc.logTag, "sendAccountPayCheckBio onResponse tranceCode : " + tranceCode + ", responseData: " + response.body());
        // Runs after either branch; onFailure does the same reset.
        PwdCheckRequest.getInstance().reset();
    }

    @Override
    public void onFailure(Response<ResponseVO<ReqAcctPayPcedVO>> response, String message, int tranceCode) {
        PocProgressDialog.hideProgress();
        // A transport failure shows the supplied message as a long toast, not an alert, and
        // neither completes nor closes the payment.
        Toast.makeText(this.paymentProc.activity, message, Toast.LENGTH_LONG).show();
        PwdCheckRequest.getInstance().reset();
    }
}
