/*
 * Handles the reservation reply for the payment flow. The response body is turned into a Bundle.
 * For API id 3060, a DIV of "3061" hands control back to PaymentProc for retry confirmation, while
 * any other DIV shows the DIV and data as an alert. When reportFunnel is set, failures are also
 * reported as funnel events. On error, the event type is chosen from the payment and card details.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Bundle;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Funnels;
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType;
import kvp.jjy.MispAndroid320.poc.utilities.TranceUtilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.ReserveResponse;
import unnamed.ResponseCallback;

public class PaymentProcReserveCallback implements ResponseCallback<ResponseVO<ReserveResponse>> {
    public final PaymentProc paymentProc;
    /**
     * Fixed at construction. When false, neither callback sends funnel events.
     */
    public final boolean reportFunnel;

    public PaymentProcReserveCallback(PaymentProc paymentProc, boolean reportFunnel) {
        this.paymentProc = paymentProc;
        this.reportFunnel = reportFunnel;
    }

    @Override
    public void onResponse(Response<ResponseVO<ReserveResponse>> responseData, int apiId) {
        PocProgressDialog.hideProgress();
        Bundle bundle = TranceUtilities.toBundle(responseData.body());
        String DIV = bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV");
        // Responses for any other API id only hide the progress dialog.
        if (apiId == 3060) {
            if ("3061".equals(DIV)) {
                this.paymentProc.handleRetryConfirm();
            } else {
                if (this.reportFunnel) {
                    Funnels.Companion.report(FunnelsType.ka_mopay_reserr, this.paymentProc, "PaymentProc", "");
                }
                // The alert reads "[DIV] DATA", with a space after the bracket, for example
                // "[3069] limit exceeded".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[");
                stringBuilder.append(bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV"));
                stringBuilder.append("] ");
                stringBuilder.append(bundle.getString("TRANCE_RECDATA_MAP_KEY_DATA"));
                PocDialogUtil.showAlert(this.paymentProc.activity, stringBuilder.toString());
            }
        }
    }

    @Override
    public void onError(Response<ResponseVO<ReserveResponse>> responseData, String returnValue, int apiId) {
        PocProgressDialog.hideProgress();
        Toast.makeText(this.paymentProc.activity, returnValue, Toast.LENGTH_LONG).show();
        if (this.reportFunnel) {
            // pick the funnel event by payment type and card company
            FunnelsType funnels;
            // Card-based events apply when there is no ISP cert data or when it is not an etc
            // payment. The card checks run in order, so a card matched by isKaCard is reported as
            // ka even if its code is "0204".
            if (this.paymentProc.getIspCertData() == null || !this.paymentProc.getIspCertData().isEtcPayment()) {
                if (CardCoInfo.isKaCard(this.paymentProc.getPaymentInfo().getCardCode(), this.paymentProc.getPaymentInfo().getIssuerCode())) {
                    funnels = FunnelsType.ka_mopay_reserr;
                } else if ("0204".equals(this.paymentProc.getPaymentInfo().getCardCode())) {
                    funnels = FunnelsType.kb_mopay_reserr;
                } else {
                    funnels = FunnelsType.bci_mopay_reserr;
                }
            } else {
                // Etc payments always use the etc event, whatever the card.
                funnels = FunnelsType.pb_mopay_reserr_etc;
            }
            Funnels.Companion.report(funnels, this.paymentProc, "PaymentProc", "PubCertFragment");
        }
    }
}
