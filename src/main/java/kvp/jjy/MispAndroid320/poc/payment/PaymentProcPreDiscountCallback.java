/*
 * Takes the pre-discount inquiry result and records three discount figures in the shared payment
 * info, then opens PaymentPrediscountFragment. On success it reads the main discount and the
 * returned amount from the reply. It also adds two extra amounts taken from the preDscnDisAmtEtc
 * string. On any other result code, or on error, it records zero discounts with the full payment
 * amount. Every path hides the progress dialog and clears processing, so the flow reaches the
 * prediscount screen unless parsing throws.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.PreDiscountInquiry;
import unnamed.ResponseCallback;

public class PaymentProcPreDiscountCallback implements ResponseCallback<ResponseVO<PreDiscountInquiry>> {
    public final PaymentProc paymentProc;

    public PaymentProcPreDiscountCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<PreDiscountInquiry>> responseData, int apiId) {
        PocProgressDialog.hideProgress();
        // The top-level result code picks the branch. The data object is read only when that code
        // is "0000".
        String preDscnRetCd = responseData.body().getResultCode();
        AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnRetCd : " + preDscnRetCd);
        if ("0000".equals(preDscnRetCd)) {
            String preDscnRetMsg = responseData.body().getData().getPreDscnRetMsg();
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnRetMsg : " + preDscnRetMsg);
            responseData.body().getData().getPreDscnRetCd();
            String preDscnDisAmt = responseData.body().getData().getPreDscnDisAmt();
            String preDscnRetAmt = responseData.body().getData().getPreDscnRetAmt();
            String preDscnRetMemgrade = responseData.body().getData().getPreDscnRetMemgrade();
            String preDscnDisAmtEtcLen = responseData.body().getData().getPreDscnDisAmtEtcLen();
            String preDscnDisAmtEtc = responseData.body().getData().getPreDscnDisAmtEtc();
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnRetCd: " + preDscnRetCd);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnDisAmt: " + preDscnDisAmt);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnRetAmt: " + preDscnRetAmt);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnRetMemgrade: " + preDscnRetMemgrade);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnDisAmtEtcLen: " + preDscnDisAmtEtcLen);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnDisAmtEtc: " + preDscnDisAmtEtc);
            // Splits the etc string into keyed entries, using "^" and "=" as the delimiters. M001
            // is passed on unchanged, while M901 and M902 are summed.
            HashMap<String, String> map = Utilities.Companion.splitToMap(preDscnDisAmtEtc, "^", "=");
            String M001 = map.get("M001");
            String M901 = map.get("M901");
            String M902 = map.get("M902");
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse M001: " + M001);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse M901: " + M901);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse M902: " + M902);
            // blank amounts count as zero
            int m901;
            // A missing or blank M901 counts as 0. A non-blank value that is not a decimal integer
            // makes parseInt throw NumberFormatException. The callback then ends before discount
            // info is set, before the fragment opens and before processing is cleared.
            if (Utilities.Companion.isBlank(M901)) {
                m901 = 0;
            } else {
                m901 = Integer.parseInt(M901);
            }
            int m902;
            // M902 follows the same rule: blank or missing means 0, and a non-numeric value
            // throws.
            if (Utilities.Companion.isBlank(M902)) {
                m902 = 0;
            } else {
                m902 = Integer.parseInt(M902);
            }
            // Example: M901 "1500" and a blank M902 give m901 1500 and m902 0, so etcDscnDisAmt is
            // "1500". The sum is kept as a decimal string.
            String etcDscnDisAmt = Integer.toString(m901 + m902);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse M001: " + M001);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse etcDscnDisAmt: " + etcDscnDisAmt);
            AppLogger.logDebug(PaymentProc.logTag, "preDiscountInquiry onResponse preDscnRetAmt: " + preDscnRetAmt);
            // Passes M001 as-is, which is null if the key is absent. The other two arguments are
            // the summed extra amount and preDscnRetAmt.
            this.paymentProc.paymentInfo.setDiscountInfo(M001, etcDscnDisAmt, preDscnRetAmt);
        } else {
            // A non-success code records no discount: both discount values are "0" and the amount
            // is the original payment amount.
            this.paymentProc.paymentInfo.setDiscountInfo("0", "0", this.paymentProc.paymentInfo.getPaymentAmount());
        }
        Utilities.Companion.moveFragment(this.paymentProc.activity, new PaymentPrediscountFragment(), null, "PaymentPrediscountFragment");
        this.paymentProc.processing = false;
    }

    @Override
    public void onError(Response<ResponseVO<PreDiscountInquiry>> responseData, String returnValue, int apiId) {
        PocProgressDialog.hideProgress();
        AppLogger.logDebug(PaymentProc.logTag, "reqPointBC onError returnCode: " + returnValue);
        // Uses the same fallback as a non-success code. A failed call therefore still moves on to
        // the prediscount screen with no discount.
        this.paymentProc.paymentInfo.setDiscountInfo("0", "0", this.paymentProc.paymentInfo.getPaymentAmount());
        Utilities.Companion.moveFragment(this.paymentProc.activity, new PaymentPrediscountFragment(), null, "PaymentPrediscountFragment");
        this.paymentProc.processing = false;
    }
}
