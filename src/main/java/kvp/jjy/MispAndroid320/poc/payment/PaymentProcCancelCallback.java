/*
 * Handles the server reply to a payment-cancel request made for a PaymentProc, reading its result
 * through the Bundle that TranceUtilities builds from the response body. A reply with code 2006
 * and div "2007" counts as a cancelled payment. The flow then either reopens PocMainActivity or
 * shows a success dialog whose confirm button opens the callback URL, if one is set, and finishes
 * the activity. Any other div under code 2006 is shown as an alert. Transport failures only hide
 * the progress dialog and toast the message.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity;
import kvp.jjy.MispAndroid320.poc.utilities.Funnels;
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType;
import kvp.jjy.MispAndroid320.poc.utilities.TranceUtilities;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;
import unnamed.CancelPaymentData;
import unnamed.ResponseCallback;

public class PaymentProcCancelCallback implements ResponseCallback<ResponseVO<CancelPaymentData>> {
    public final PaymentProc paymentProc;

    public PaymentProcCancelCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ResponseVO<CancelPaymentData>> response, int code) {
        PocProgressDialog.hideProgress();
        AppLogger.debug(PaymentProc.logTag, "cancelPayment responseData : " + response.body());
        AppLogger.debug(PaymentProc.logTag, "cancelPayment tranceCode : " + code);
        // The Bundle keys read here and in the alert below depend on TranceUtilities.toBundle
        // filling the "TRANCE_RECDATA_MAP_KEY_*" entries from the body.
        Bundle bundle = TranceUtilities.toBundle(response.body());
        String recDiv = bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV");
        // The funnel event fires for type code "0" before any result check, so it is recorded
        // whether or not the cancel succeeded.
        if (this.paymentProc.paymentData.getTypeCode().equals("0")) {
            Funnels.instance.sendEvent(FunnelsType.bc_mopay_dep_req, this.paymentProc, PaymentProc.class.getSimpleName(), PaymentProc.class.getSimpleName());
        }
        // Codes other than 2006 produce no dialog, leaving only the log lines and the possible
        // funnel event.
        if (code == 2006) {
            if ("2007".equals(recDiv)) {
                // When the payment asked to return to main, the success dialog is skipped and the
                // current activity is finished after PocMainActivity starts with the move-main
                // extra set to "Y".
                if (this.paymentProc.paymentData.isReturnToMain()) {
                    Intent intent = new Intent(this.paymentProc.activity, PocMainActivity.class);
                    intent.putExtra("INTENT_EXTRA_MOVEMAIN", "Y");
                    this.paymentProc.activity.startActivity(intent);
                    this.paymentProc.activity.finish();
                    return;
                }
                new AlertDialogBuilder().setMessage(this.paymentProc.activity.getString(R.string.payment_popup_payment_cancel_success)).setConfirmListener(view -> {
                    if (code == 2006) {
                        // An empty callback URL skips the return launch, but the activity is still
                        // finished.
                        if (!Utilities.instance.isEmpty(paymentProc.paymentData.getCallbackUrl())) {
                            PaymentUtil.launchReturn(paymentProc.activity, PaymentUtil.createReturnIntent(paymentProc.paymentData.getCallbackUrl()));
                        }
                        paymentProc.activity.finish();
                    }
                }).show(this.paymentProc.activity);
                return;
            }
            // Any div other than "2007" is shown as "[div] data", for example "[1234] message",
            // with no confirm action attached.
            new AlertDialogBuilder().setMessage("[" + bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV") + "] " + bundle.getString("TRANCE_RECDATA_MAP_KEY_DATA")).show(this.paymentProc.activity);
        }
    }

    @Override
    public void onFailure(Response<ResponseVO<CancelPaymentData>> response, String message, int i) {
        PocProgressDialog.hideProgress();
        Toast.makeText(this.paymentProc.activity, message, Toast.LENGTH_LONG).show();
    }
}
