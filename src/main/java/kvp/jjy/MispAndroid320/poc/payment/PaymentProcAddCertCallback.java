/*
 * Relays the results of the add-certification steps into the shared PaymentProc given at
 * construction. Each callback sets an auth flag on it and then does one of four things: advances
 * with moveAddCertNext2, confirms the public certificate, passes on the next auth type, or shows
 * an error dialog. That dialog's OK button restarts the flow through moveAddCertFlow. Every piece
 * of state these callbacks touch lives in that PaymentProc.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kotlin.text.Charsets;

import kvp.jjy.MispAndroid320.poc.callback.AddCertCallback;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;

public class PaymentProcAddCertCallback implements AddCertCallback {
    public final PaymentProc paymentProc;

    public PaymentProcAddCertCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onSmsResult2(HashMap<String, String> resultMap) {
        AppLogger.logInfo(PaymentProc.logTag, "onSmsResult()");
        // Sets isOtpAuth and keeps the value stored under SMS_RESULT_SESSIONID_KEY before
        // advancing. If that key is absent, smsSessionTime becomes null.
        this.paymentProc.isOtpAuth = true;
        this.paymentProc.smsSessionTime = resultMap.get("SMS_RESULT_SESSIONID_KEY");
        this.paymentProc.moveAddCertNext2();
    }

    @Override
    public void onPubCertResult2(HashMap<String, String> resultMap) {
        AppLogger.logInfo(PaymentProc.logTag, "onPubCertResult()");
        this.paymentProc.isSmsAuth = true;
        // Any value other than "N", including null, takes the confirmation path instead of
        // advancing.
        if ("N".equals(this.paymentProc.fidoAuthTypeMark)) {
            this.paymentProc.moveAddCertNext2();
        } else {
            this.paymentProc.onPubCertConfirmed();
        }
    }

    @Override
    public void onFinCertResult2(HashMap<String, String> resultMap) {
        AppLogger.logInfo(PaymentProc.logTag, "onFinCertResult()");
        String resultCd = resultMap.get("resultCd");
        String url = resultMap.get("url");
        String plggTycd = resultMap.get("authType");
        String resultMsg = resultMap.get("resultMsg");
        String isISP = resultMap.get("isISP");
        String nextAuthType = resultMap.get("nextAuthType");
        // An isISP of "N" ends handling here, with no state change and no dialog.
        if ("N".equals(isISP)) {
            return;
        }
        // Only "0000" counts as success. Any other code, including null, falls through to the
        // error dialog.
        if ("0000".equals(resultCd)) {
            this.paymentProc.finCertDone = true;
            this.paymentProc.handleAuthTypeResult(nextAuthType);
            return;
        }
        try {
            // Decodes resultMsg as UTF-8, so "Card%20error" shows as "Card error". Confirming the
            // dialog restarts the add-cert flow.
            new AlertDialogBuilder().setMessage(URLDecoder.decode(resultMsg, String.valueOf(Charsets.UTF_8))).setPositiveListener((View.OnClickListener) view -> this.paymentProc.moveAddCertFlow()).show(this.paymentProc.activity);
        } catch (UnsupportedEncodingException e) {
            // This runs only if the charset name is rejected. The one-argument decode then uses
            // the platform default charset.
            new AlertDialogBuilder().setMessage(URLDecoder.decode(resultMsg)).setPositiveListener((View.OnClickListener) view -> this.paymentProc.moveAddCertFlow()).show(this.paymentProc.activity);
        }
    }

    @Override
    public void onArsResult2(HashMap<String, String> resultMap) {
        AppLogger.logInfo(PaymentProc.logTag, "onArsResult()");
        // The ARS result sets isPubCertAuth, then advances the same way as the SMS result.
        this.paymentProc.isPubCertAuth = true;
        this.paymentProc.moveAddCertNext2();
    }
}
