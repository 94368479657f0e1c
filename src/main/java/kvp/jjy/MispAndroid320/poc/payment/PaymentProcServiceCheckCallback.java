package kvp.jjy.MispAndroid320.poc.payment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ParcelResponseVO;
import kvp.jjy.MispAndroid320.api.service.intro.SvcAbleCormVO;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ResponseCallback;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

/**
 * Reply to the service check before the card screen. "Y" opens the card screen; "N" shows the
 * server's message and closes the payment; a failed call offers a retry (RetryPopupCallback).
 */
public class PaymentProcServiceCheckCallback implements ResponseCallback<ParcelResponseVO<SvcAbleCormVO>> {
    public final PaymentProc paymentProc;

    public PaymentProcServiceCheckCallback(PaymentProc paymentProc) {
        this.paymentProc = paymentProc;
    }

    @Override
    public void onResponse(Response<ParcelResponseVO<SvcAbleCormVO>> response, int tranCode) {
        PocProgressDialog.hideProgress();
        SvcAbleCormVO data = response.body().getData();
        AppLogger.d(PaymentProc.logTag, "svcAble onResponse resultCode : " + response.body().getResultCode());
        if (data != null && "Y".equals(data.getSvcAbleYn())) {
            this.paymentProc.moveToStep(1);
        } else {
            PocDialogUtil.showMessageWithCallback(this.paymentProc.activity,
                    "[" + response.body().getResultCode() + "] " + response.body().getResultMsg(),
                    new PaymentProcClosePopupCallback(this.paymentProc));
        }
    }

    @Override
    public void onFailure(Response<ParcelResponseVO<SvcAbleCormVO>> response, String message, int tranCode) {
        PocProgressDialog.hideProgress();
        PocDialogUtil.showConfirmDialog(this.paymentProc.activity, message,
                this.paymentProc.activity.getString(R.string.poc_btn_close),
                this.paymentProc.activity.getString(R.string.payment_btn_retry),
                new RetryPopupCallback(this));
    }

    /**
     * Popup callback that reaches the outer PaymentProc through PaymentProcServiceCheckCallback.
     */
    public static class RetryPopupCallback implements PopupCallback {
        public final PaymentProcServiceCheckCallback parentCallback;

        public RetryPopupCallback(PaymentProcServiceCheckCallback parentCallback) {
            this.parentCallback = parentCallback;
        }

        @Override
        public void onButtonClick(int buttonId) {
            // Only the right button proceeds, with argument 1. Other buttons do nothing here.
            if (buttonId == R.id.btn_right) {
                this.parentCallback.paymentProc.proceed(1);
            }
        }
    }
}
