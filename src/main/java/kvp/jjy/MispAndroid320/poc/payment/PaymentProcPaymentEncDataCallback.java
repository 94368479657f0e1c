/*
 * Handles the reply to the encrypted payment data request. onResponse turns the body into a Bundle
 * and reads its division, stamp, data, flag, pay type and response code entries. It acts only when
 * tranceCode is 7000: a "0000" division stores the approval number parsed from the data, then
 * completes the payment for pay types 0, 4, 5, 6, 7 and 8, or alerts and closes for any other
 * type. A different division alerts with the data text. Failures with pay method "0" are also
 * logged to a funnel chosen by a fixed quataza, isKaCard, "0204" priority in both onResponse and
 * onFailure.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Bundle;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Funnels;
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType;
import kvp.jjy.MispAndroid320.poc.utilities.TranceUtilities;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ResponseCallback;
import unnamed.TranceResultData;

public class PaymentProcPaymentEncDataCallback implements ResponseCallback<ResponseVO<TranceResultData>> {
    public final PaymentProc paymentProc;

    public PaymentProcPaymentEncDataCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<TranceResultData>> response, int tranceCode) {
        AppLogger.info(PaymentProc.logTag, "PaymentProc tranceCallback_bio responseData: " + response.body());
        AppLogger.info(PaymentProc.logTag, "PaymentProc tranceCallback_bio tranceCode: " + tranceCode);
        PocProgressDialog.hideProgress();
        // Every reply field is read from this Bundle by key; an absent key yields null, which the
        // equals checks below treat as no match.
        Bundle bundle = TranceUtilities.toBundle(response.body());
        String recDiv = bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV");
        String recStamp = bundle.getString("TRANCE_RECDATA_MAP_KEY_STAMP");
        String recData = bundle.getString("TRANCE_RECDATA_MAP_KEY_DATA");
        String recFlag = bundle.getString("TRANCE_RECDATA_MAP_KEY_FLAG");
        String recPaytype = bundle.getString("TRANCE_RECDATA_MAP_KEY_PAYTYPE");
        String recResponseCode = bundle.getString("TRANCE_RECDATA_MAP_KEY_RES_CODE");
        AppLogger.info(PaymentProc.logTag, "PaymentProc tranceCallback_bio recDiv: " + recDiv);
        AppLogger.info(PaymentProc.logTag, "PaymentProc tranceCallback_bio recStamp: " + recStamp);
        AppLogger.info(PaymentProc.logTag, "PaymentProc tranceCallback_bio recData: " + recData);
        AppLogger.info(PaymentProc.logTag, "PaymentProc tranceCallback_bio recFlag: " + recFlag);
        AppLogger.info(PaymentProc.logTag, "PaymentProc tranceCallback_bio recPaytype: " + recPaytype);
        AppLogger.info(PaymentProc.logTag, "PaymentProc tranceCallback_bio recResponseCode: " + recResponseCode);
        // Replies with any other tranceCode are only logged, after the progress dialog is hidden:
        // no alert, no completion, no close.
        if (tranceCode == 7000) {
            if ("0000".equals(recDiv)) {
                // recData is split into key=value pairs joined by "&", so "APPROVALNO=12345&X=Y"
                // gives approval number "12345". This runs before the pay-type check, so the
                // number is set even when the type then leads to closePayment.
                this.paymentProc.paymentInfo.setApprovalNo(Utilities.instance.parseToMap(recData, "&", "=").get("APPROVALNO"));
                // Pay types 0, 4, 7, 8, 5 and 6 all take the same completePayment step; only these
                // listed strings count as supported.
                if ("0".equals(recPaytype)) {
                    this.paymentProc.completePayment();
                } else if ("4".equals(recPaytype)) {
                    this.paymentProc.completePayment();
                } else if ("7".equals(recPaytype)) {
                    this.paymentProc.completePayment();
                } else if ("8".equals(recPaytype)) {
                    this.paymentProc.completePayment();
                } else if ("5".equals(recPaytype)) {
                    this.paymentProc.completePayment();
                } else if ("6".equals(recPaytype)) {
                    this.paymentProc.completePayment();
                } else {
                    // For an unlisted pay type, recData is shown as the alert text and the payment
                    // is closed straight after.
                    PocDialogUtil.showAlert(this.paymentProc.activity, recData);
                    this.paymentProc.closePayment();
                }
            } else {
                // The funnel is logged only when both the reply's pay type and the stored pay
                // method are "0"; the alert below is shown in every failing case regardless.
                if ("0".equals(recPaytype) && this.paymentProc.getPayInfo().getPayMethod().equals("0")) {
                    // The branch order sets the funnel priority. Quataza is checked first, then
                    // isKaCard, then card code "0204", and every other card is logged as bci.
                    if (this.paymentProc.getQuatazaInfo() != null && this.paymentProc.getQuatazaInfo().isQuatazaPay()) {
                        Funnels.INSTANCE.logFunnel(FunnelsType.pb_mopay_reserr_srv, this.paymentProc, "PaymentProc", "PaymentProc");
                    } else if (CardCoInfo.isKaCard(this.paymentProc.getPayInfo().getCardCode(), this.paymentProc.getPayInfo().getIssuerCode())) {
                        Funnels.INSTANCE.logFunnel(FunnelsType.ka_mopay_reserr, this.paymentProc, "PaymentProc", "PaymentProc");
                    } else if ("0204".equals(this.paymentProc.getPayInfo().getCardCode())) {
                        Funnels.INSTANCE.logFunnel(FunnelsType.kb_mopay_reserr, this.paymentProc, "PaymentProc", "PaymentProc");
                    } else {
                        Funnels.INSTANCE.logFunnel(FunnelsType.bci_mopay_reserr, this.paymentProc, "PaymentProc", "PaymentProc");
                    }
                }
                // recData doubles as the error text whenever the division is not "0000".
                PocDialogUtil.showAlert(this.paymentProc.activity, recData);
            }
        }
    }

    @Override
    public void onFailure(Response<ResponseVO<TranceResultData>> response, String message, int tranceCode) {
        PocProgressDialog.hideProgress();
        // Unlike onResponse, this path shows a toast and never closes or completes the payment.
        Toast.makeText(this.paymentProc.activity, message, Toast.LENGTH_LONG).show();
        // Same branch order as onResponse with no pay-type check. The quataza case logs
        // pb_mopay_reserr_etc here instead of pb_mopay_reserr_srv.
        if (this.paymentProc.getPayInfo().getPayMethod().equals("0")) {
            if (this.paymentProc.getQuatazaInfo() != null && this.paymentProc.getQuatazaInfo().isQuatazaPay()) {
                Funnels.INSTANCE.logFunnel(FunnelsType.pb_mopay_reserr_etc, this.paymentProc, "PaymentProc", "PaymentProc");
            } else if (CardCoInfo.isKaCard(this.paymentProc.getPayInfo().getCardCode(), this.paymentProc.getPayInfo().getIssuerCode())) {
                Funnels.INSTANCE.logFunnel(FunnelsType.ka_mopay_reserr, this.paymentProc, "PaymentProc", "PaymentProc");
            } else if ("0204".equals(this.paymentProc.getPayInfo().getCardCode())) {
                Funnels.INSTANCE.logFunnel(FunnelsType.kb_mopay_reserr, this.paymentProc, "PaymentProc", "PaymentProc");
            } else {
                Funnels.INSTANCE.logFunnel(FunnelsType.bci_mopay_reserr, this.paymentProc, "PaymentProc", "PaymentProc");
            }
        }
    }
}
