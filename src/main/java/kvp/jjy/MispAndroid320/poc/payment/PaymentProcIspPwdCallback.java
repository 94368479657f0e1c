/*
 * Interprets the reply to an ISP password check for a PaymentProc and moves the payment forward,
 * stops it, or reports an error. The reply is turned into a Bundle whose div, stamp, data and flag
 * entries are read. Only trance codes 6703 and 6713 are acted on. For these, the div selects one
 * of several steps: continue (running any pending action first), revoke the current certificate,
 * or store point, limit and CAVV values parsed from the data string before continuing. Any other
 * div shows the data text in an alert. Every response and failure path ends by calling release on
 * the PwdCheckRequest singleton.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.utilities.TranceUtilities;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ResponseCallback;
import unnamed.TranceResponse;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class PaymentProcIspPwdCallback implements ResponseCallback<ResponseVO<TranceResponse>> {
    public final PaymentProc paymentProc;

    public PaymentProcIspPwdCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<TranceResponse>> response, int tranceCode) {
        PocProgressDialog.hideProgress();
        Bundle bundle = TranceUtilities.toBundle(response.body());
        String recDiv = bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV");
        String recStamp = bundle.getString("TRANCE_RECDATA_MAP_KEY_STAMP");
        String recData = bundle.getString("TRANCE_RECDATA_MAP_KEY_DATA");
        String recFlag = bundle.getString("TRANCE_RECDATA_MAP_KEY_FLAG");
        AppLogger.debugPair("PaymentProc tranceCallback_checkIspPwd recDiv", recDiv);
        AppLogger.debugPair("PaymentProc tranceCallback_checkIspPwd recStamp", recStamp);
        // recData may carry the CAVV, so only its presence is logged
        AppLogger.debugPair("PaymentProc tranceCallback_checkIspPwd recData", recData == null ? null : "****");
        AppLogger.debugPair("PaymentProc tranceCallback_checkIspPwd recFlag", recFlag);
        // Other trance codes fall straight through to the release call without touching the
        // payment.
        if (tranceCode == 6703 || tranceCode == 6713) {
            if ("0000".equals(recDiv)) {
                // A pending action must run before onPasswordVerified, so the order of these two
                // calls is kept.
                if (this.paymentProc.hasPendingAction) {
                    this.paymentProc.runPendingAction();
                }
                this.paymentProc.onPasswordVerified();
            } else if ("1091".equals(recDiv)) {
                // The certificate is removed by the key of paymentProc.currentCertData before the
                // proc is told about the revocation. The confirm dialog then lets the user go back
                // to step 1 through BackToStartPopupCallback.
                IspCertManager.instance.removeCert(paymentProc.currentCertData.getCertKey());
                this.paymentProc.handleCertRevoked();
                PocDialogUtil.showConfirmDialog(this.paymentProc.activity, this.paymentProc.activity.getString(R.string.revocation_msg), this.paymentProc.activity.getString(R.string.poc_btn_close), this.paymentProc.activity.getString(R.string.poc_btn_next), new BackToStartPopupCallback(this));
            } else if ("6712".equals(recDiv)) {
                IspCertManager.instance.onPasswordConfirmed();
                // recData is split into key=value pairs on "&". For example,
                // "REMPOINT=100&PAYLIMIT=500&CAVV=x" gives REMPOINT "100" and PAYLIMIT "500". A
                // key that is absent comes back as null and is stored as null.
                HashMap<String, String> recDataMap = Utilities.instance.parseToMap(recData, "&", "=");
                String remPoint = recDataMap.get("REMPOINT");
                String payLimit = recDataMap.get("PAYLIMIT");
                String cavv = recDataMap.get("CAVV");
                AppLogger.debugPair("PaymentProc recDiv 6712 remPoint", remPoint);
                AppLogger.debugPair("PaymentProc recDiv 6712 limitPoint", payLimit);
                AppLogger.debugPair("PaymentProc recDiv 6712 cavv", cavv == null ? null : "****");
                this.paymentProc.paymentData.setPayLimit(payLimit);
                this.paymentProc.paymentData.setRemainPoint(remPoint);
                this.paymentProc.paymentData.setCavv(cavv);
                this.paymentProc.onPasswordVerified();
            } else if ("6702".equals(recDiv)) {
                IspCertManager.instance.onPasswordConfirmed();
                HashMap<String, String> recDataMap = Utilities.instance.parseToMap(recData, "&", "=");
                String remPoint = recDataMap.get("REMPOINT");
                String wrRemPoint = recDataMap.get("WRREMPOINT");
                String cavv = recDataMap.get("CAVV");
                AppLogger.debugPair("PaymentProc recDiv 6702 remPoint", remPoint);
                AppLogger.debugPair("PaymentProc recDiv 6702 remPoint_wr", wrRemPoint);
                AppLogger.debugPair("PaymentProc recDiv 6702 cavv", cavv == null ? null : "****");
                this.paymentProc.paymentData.setCavv(cavv);
                this.paymentProc.paymentData.setRemainPoint(remPoint);
                this.paymentProc.paymentData.setWrRemainPoint(wrRemPoint);
                this.paymentProc.onPasswordVerified();
            } else {
                PocDialogUtil.showAlert(this.paymentProc.activity, bundle.getString("TRANCE_RECDATA_MAP_KEY_DATA"));
            }
        }
        // Release runs after every branch, including the ignored trance codes, and onFailure calls
        // it as well.
        PwdCheckRequest.getInstance().release();
    }

    @Override
    public void onFailure(Response<ResponseVO<TranceResponse>> response, String message, int i) {
        PocProgressDialog.hideProgress();
        Toast.makeText(this.paymentProc.activity, message, Toast.LENGTH_LONG).show();
        PwdCheckRequest.getInstance().release();
    }

    /**
     * Popup handler for the revocation dialog. Only the right button (the "next" label) moves the
     * proc back to step 1, and any other button id does nothing here.
     */
    public static class BackToStartPopupCallback implements PopupCallback {
        public final PaymentProcIspPwdCallback outerCallback;

        public BackToStartPopupCallback(PaymentProcIspPwdCallback outerCallback) {
            this.outerCallback = outerCallback;
        }

        @Override
        public void onButtonClick(int i) {
            if (i == R.id.btn_right) {
                this.outerCallback.paymentProc.moveToStep(1);
            }
        }
    }
}
