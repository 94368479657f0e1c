/*
 * Handles the reply to the transfer data request. A transport error or a result other than "0000"
 * hides progress, may report funnel errors and shows a dialog whose right button finishes the
 * activity. On "0000" the body goes to paymentProc.resultHandler and, unless the activity is a
 * PbInAppActivity, PaymentProc moves on to its next screen. Funnel events are sent only when
 * reportFunnel is true and paymentProc.isRetry is false.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.payment.MtranseDataVO;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.intro.IntroProc;
import kvp.jjy.MispAndroid320.poc.utilities.Funnels;
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import mvvm.poc.payment.offline.inapp.PbInAppActivity;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ResponseCallback;

public class PaymentProcTransDataCallback implements ResponseCallback<ResponseVO<MtranseDataVO>> {
    public final PaymentProc paymentProc;
    /**
     * Fixed per instance, while paymentProc.isRetry is read when the reply arrives, not when this
     * callback is built.
     */
    public final boolean reportFunnel;

    public PaymentProcTransDataCallback(PaymentProc paymentProc, boolean reportFunnel) {
        this.paymentProc = paymentProc;
        this.reportFunnel = reportFunnel;
    }

    @Override
    public void onError(Response<ResponseVO<MtranseDataVO>> res, String error, int tranCode) {
        PocProgressDialog.hideProgress();
        AppLogger.log(PaymentProc.logTag, "reqTransData onError returnCode : " + error);
        if (this.reportFunnel && !this.paymentProc.isRetry) {
            Funnels.instance.report(FunnelsType.mtrans_dep_err);
            // The bad URL is reported with its value before it is cleared, since clearing it first
            // would lose the value.
            if (!Utilities.instance.isValidUrl(IntroProc.instance.getReturnUrl())) {
                Funnels.instance.report(FunnelsType.run_pay_err_url, IntroProc.instance.getReturnUrl());
                IntroProc.instance.setReturnUrl("");
            }
        }
        // Same rule as FinishPopupCallback: only btn_right finishes the activity.
        PopupCallback listener = (index) -> {
            if (index == R.id.btn_right) {
                this.paymentProc.activity.finish();
            }
        };
        PocDialogUtil.showMessageWithCallback(this.paymentProc.activity, error, listener);
    }

    @Override
    public void onResponse(Response<ResponseVO<MtranseDataVO>> response, int tranCode) {
        PocProgressDialog.hideProgress();
        String code = response.body().getResultCode();
        String msg = response.body().getResultMsg();
        AppLogger.log(PaymentProc.logTag, "reqTransData onResponse resultCode : " + code);
        AppLogger.log(PaymentProc.logTag, "reqTransData onResponse resultMsg : " + msg);
        // Putting the constant first sends a null code down the failure branch instead of
        // throwing.
        if ("0000".equals(code)) {
            if (reportFunnel && !paymentProc.isRetry) {
                Funnels.instance.report(FunnelsType.mtrans_suc);
            }
            // handleResult runs on every success, including on the in-app screen that does not
            // navigate.
            paymentProc.resultHandler.handleResult(response.body());
            // The in-app payment screen does not move on from here
            if (!(paymentProc.activity instanceof PbInAppActivity)) {
                paymentProc.goToNextScreen();
            }
        } else {
            // Same reporting as onError, so a server-side failure and a transport error both count
            // under mtrans_dep_err.
            if (reportFunnel && !paymentProc.isRetry) {
                Funnels.instance.report(FunnelsType.mtrans_dep_err);
                if (!Utilities.instance.isValidUrl(IntroProc.instance.getReturnUrl())) {
                    Funnels.instance.report(FunnelsType.run_pay_err_url, IntroProc.instance.getReturnUrl());
                    IntroProc.instance.setReturnUrl("");
                }
            }
            PopupCallback callback = new FinishPopupCallback(this);
            // No space follows the bracket here, e.g. "[9999]message", unlike the default dialog
            // of the detect callback.
            PocDialogUtil.showMessageWithCallback(paymentProc.activity,
                    "[" + code + "]" + msg, callback);
        }
    }

    /**
     * Named equivalent of the lambda in onError; any button other than btn_right leaves the
     * activity running.
     */
    public static class FinishPopupCallback implements PopupCallback {
        public final PaymentProcTransDataCallback parent;

        public FinishPopupCallback(PaymentProcTransDataCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onButtonClick(int index) {
            if (index == R.id.btn_right) {
                this.parent.paymentProc.activity.finish();
            }
        }
    }
}
