/*
 * Handles the reply after certificate data is sent. On result "0000" it stores the returned
 * mpubTid on PaymentProc and continues the payment. Otherwise, and also when the call fails, it
 * logs a fixed message at debug level and passes the matching text to showError.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.CertResultData;
import unnamed.ResponseCallback;

public class PaymentProcPubCertCallback implements ResponseCallback<ResponseVO<CertResultData>> {
    public final PaymentProc paymentProc;

    public PaymentProcPubCertCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<CertResultData>> response, int tranceCode) {
        if ("0000".equals(response.body().getResultCd())) {
            // mpubTid is written before continuePayment runs, so it is already on PaymentProc for
            // the next step.
            this.paymentProc.mpubTid = response.body().getData().getMpubTid();
            this.paymentProc.continuePayment();
        } else {
            AppLogger.debug(PaymentProc.logTag, "\uc778\uc99d\uc11c \ub370\uc774\ud130 \uc804\uc1a1\uc774 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc2ed\uc2dc\uc624");
            // The text passed to showError is the logged text with a trailing period added.
            this.paymentProc.showError("\uc778\uc99d\uc11c \ub370\uc774\ud130 \uc804\uc1a1\uc774 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc2ed\uc2dc\uc624.");
        }
    }

    @Override
    public void onFailure(Response<ResponseVO<CertResultData>> response, String message, int tranceCode) {
        AppLogger.debug(PaymentProc.logTag, "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc2ed\uc2dc\uc624");
        // A transport failure uses a different fixed message from a rejected result, so the two
        // cases can be told apart both in the log and on screen.
        this.paymentProc.showError("\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc2ed\uc2dc\uc624.");
    }
}
