/*
 * Handles the reply to a certificate detection request made during payment. On error it hides the
 * progress dialog, shows the error in a toast and resets the fingerprint through PaymentProc. On a
 * 1402 reply it copies certificate and session fields from the response data into the shared
 * PaymentProc, stores the result code, and then branches on that code. Most outcomes are posted as
 * message codes 1 to 4 to paymentProc.verifyCallback, so the follow-up runs on that handler after
 * this method returns; the others show a dialog whose button resets the fingerprint.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Message;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ResponseCallback;
import unnamed.TranceData;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class PaymentProcDetectCallback implements ResponseCallback<ResponseVO<TranceData>> {
    public final PaymentProc paymentProc;

    public PaymentProcDetectCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onError(Response<ResponseVO<TranceData>> res, String error, int tranCode) {
        PocProgressDialog.hideProgress();
        Toast.makeText(paymentProc.activity, error, Toast.LENGTH_LONG).show();
        paymentProc.resetFingerprint();
    }

    @Override
    public void onResponse(Response<ResponseVO<TranceData>> response, int tranCode) {
        String pubCertAuthSessId;
        AppLogger.log(PaymentProc.logTag, "tranceCallback responseData: " + response.body());
        AppLogger.log(PaymentProc.logTag, "tranceCallback tranceCode: " + tranCode);
        // Progress is hidden for every tranCode, including the ones that end without any further
        // action.
        PocProgressDialog.hideProgress();
        // 1401 ends here, and any tranCode other than 1401 or 1402 also ends after hiding
        // progress, since there is no final else branch.
        if (tranCode == 1401) {
            return;
        } else if (tranCode == 1402) {
            String resCode = response.body().getResultCode();
            String resMsg = response.body().getResultMsg();
            // With null data no certificate field on PaymentProc is assigned, so those fields keep
            // the values from any earlier reply; only the session id is reset.
            if (response.body().getData() != null) {
                response.body().getData().getCertInfo();
                response.body().getData().getCertNo();
                response.body().getData().getCertDate();
                response.body().getData().getCertOwner();
                response.body().getData().getCertStatus();
                response.body().getData().getCertSign();
                paymentProc.certValue = response.body().getData().getCertValue();
                paymentProc.certIssuer = response.body().getData().getCertIssuer();
                paymentProc.certSubject = response.body().getData().getCertSubject();
                paymentProc.authAndType = response.body().getData().getAuthType();
                // certExpire is filled from the temporary transaction id expiry, not from a
                // certificate date.
                paymentProc.certExpire = response.body().getData().getTempTransIdExpire();
                paymentProc.certAlgorithm = response.body().getData().getCertAlgorithm();
                paymentProc.certKey = response.body().getData().getCertKey();
                paymentProc.tempTransId = response.body().getData().getTempTransId();
                pubCertAuthSessId = response.body().getData().getPubCertSeq();
                paymentProc.pubCertAuthMark = response.body().getData().getPubCertMark();
                response.body().getData().getCertRevoke();
                response.body().getData().getCertCheck();
                paymentProc.smsAuthSessId = response.body().getData().getSmsAuthSessId();
            } else {
                pubCertAuthSessId = "";
            }
            // Both values are stored before the switch, so they are set whichever branch runs,
            // including the dialog branches.
            paymentProc.detectResultCode = resCode;
            paymentProc.pubCertAuthSessId = pubCertAuthSessId;
            // A null result code would throw NullPointerException in this String switch.
            switch (resCode) {
                case "0000":
                    // Code 4 makes PaymentProcVerifyHandler call onTransferDone.
                    paymentProc.verifyCallback.sendEmptyMessage(4);
                    return;
                // Whichever button is pressed, ResetFingerprintPopupCallback resets the
                // fingerprint.
                case "0005":
                    PocDialogUtil.showMessageWithCallback(paymentProc.activity, "[" + resCode + "] 폐기된 인증서입니다. 인증서 재등록 후 다시 시도해 주세요.",
                            new ResetFingerprintPopupCallback(this));
                    return;
                // These nine codes all post message 1, which PaymentProcVerifyHandler turns into
                // retryPayment.
                case "0011":
                case "0012":
                case "0013":
                case "0014":
                case "0015":
                case "0016":
                case "0018":
                case "0021":
                case "0022":
                    paymentProc.verifyCallback.sendEmptyMessage(1);
                    return;
                // Message 2 makes the handler reset the fingerprint and show the timelock error
                // alert.
                case "0019":
                    paymentProc.verifyCallback.sendEmptyMessage(2);
                    return;
                case "0020":
                    // A full Message is needed because the handler reads resMsg from obj; it then
                    // resets the fingerprint and finishes the activity only on btn_right.
                    Message message = new Message();
                    message.what = 3;
                    message.obj = resMsg;
                    paymentProc.verifyCallback.sendMessage(message);
                    return;
                // Any other code, e.g. "0099", shows "[0099] " followed by the server message and
                // resets the fingerprint on any button.
                default:
                    PocDialogUtil.showMessageWithCallback(
                            paymentProc.activity,
                            "[" + resCode + "] " + resMsg, (index) -> paymentProc.resetFingerprint());
                    break;
            }
        }
    }

    /**
     * The index is ignored, so every button of the dialog leads to the same reset.
     */
    public static class ResetFingerprintPopupCallback implements PopupCallback {
        public final PaymentProcDetectCallback parent;

        public ResetFingerprintPopupCallback(PaymentProcDetectCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onButtonClick(int index) {
            this.parent.paymentProc.resetFingerprint();
        }
    }
}
