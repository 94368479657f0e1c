/*
 * Handles the quataza pay check reply. onResponse hides the progress dialog and maps result code
 * "0000" to index 0, "1000" to index 1 and anything else to -1. From that index it starts an auth
 * step chosen by authType, finishes through the return URL or completion, or alerts. Funnel events
 * are logged only when isFunnel was set at construction. onFailure hides the dialog, may log a
 * funnel event and shows a toast.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.paybooc.ReqPayPcedVO;
import kvp.jjy.MispAndroid320.poc.utilities.Funnels;
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.KeyDecryptor;
import unnamed.ResponseCallback;

/**
 * Callback for the quataza pay check. It chooses the next step from the result code and authType,
 * then always resets PwdCheckRequest.
 */
public class PaymentProcQuatazaPayCheckBioCallback implements ResponseCallback<ResponseVO<ReqPayPcedVO>> {
    public final PaymentProc paymentProc;
    /**
     * Gates every Funnels call in this class; the payment flow itself is the same whether it is
     * true or false.
     */
    public final boolean isFunnel;

    public PaymentProcQuatazaPayCheckBioCallback(PaymentProc paymentProc, boolean isFunnel) {
        this.paymentProc = paymentProc;
        this.isFunnel = isFunnel;
    }

    @Override
    public void onResponse(Response<ResponseVO<ReqPayPcedVO>> response, int tranceCode) {
        PocProgressDialog.hideProgress();
        AppLogger.debug(PaymentProc.logTag, "onResponse tranceCode:" + tranceCode + ", responseData: " + response.body());
        int resultIndex = -1;
        String resultCd = response.body().getResultCd();
        String resultMsg = response.body().getResultMsg();
        // Every data field is read up front, whatever the result code, and then used by the
        // branches below.
        String authType = response.body().getData().getAuthType();
        String url = response.body().getData().getUrl();
        String failUrl = response.body().getData().getFailUrl();
        String returnUrl = response.body().getData().getReturnUrl();
        String authParam = response.body().getData().getAuthParam();
        String moveUrl = response.body().getData().getMoveUrl();
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse resultCd : " + resultCd);
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse resultMsg : " + resultMsg);
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse authType : " + authType);
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse url : " + url);
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse failUrl : " + failUrl);
        // Matching on hashCode and then equals maps "0000" to 0 and "1000" to 1. A different code
        // with the same hash fails the equals check, keeps -1 and takes the default branch.
        switch (resultCd.hashCode()) {
            case 1477632: {
                if (!resultCd.equals("0000")) break;
                resultIndex = 0;
                break;
            }
            case 1507423: {
                if (!resultCd.equals("1000")) break;
                resultIndex = 1;
            }
        }
        // For example, resultCd "1000" gives index 1, so the alert loads failUrl once dismissed;
        // "9999" gives -1 and only shows an alert.
        switch (resultIndex) {
            case 0: {
                // authType "1" opens the auth page with moveUrl, authParam and an empty third
                // argument. "2" loads url as given, and "3" loads url with uniqVal appended.
                if ("1".equals(authType)) {
                    if (this.isFunnel) {
                        Funnels.INSTANCE.logFunnel(FunnelsType.pb_mopay_vrfy, this.paymentProc, "PaymentProc", "" + authType);
                    }
                    this.paymentProc.openAuthPage(moveUrl, authParam, "");
                    break;
                }
                if ("2".equals(authType)) {
                    if (this.isFunnel) {
                        Funnels.INSTANCE.logFunnel(FunnelsType.pb_mopay_vrfy, this.paymentProc, "PaymentProc", "" + authType);
                    }
                    this.paymentProc.loadUrl(url);
                    break;
                }
                if ("3".equals(authType)) {
                    if (this.isFunnel) {
                        Funnels.INSTANCE.logFunnel(FunnelsType.pb_mopay_vrfy, this.paymentProc, "PaymentProc", "" + authType);
                    }
                    // For example, url "p?a=1" with uniqVal "U" becomes "p?a=1&uniqVal=U"; the "&"
                    // joins the value to the query string already in url.
                    String uniqUrl = String.format("%s&uniqVal=%s", url, KeyDecryptor.getInstance().getUniqVal());
                    this.paymentProc.loadUrl(uniqUrl);
                    break;
                }
                // Any other authType, null included, means no further auth step: the approval
                // number is stored first. An empty returnUrl then completes the payment, and a
                // non-empty one goes to handleReturnUrl.
                this.paymentProc.paymentInfo.setApprovalNo(response.body().getData().getApprovalNo());
                if (Utilities.INSTANCE.isEmpty(returnUrl)) {
                    this.paymentProc.completePayment();
                    break;
                }
                this.paymentProc.handleReturnUrl(returnUrl);
                break;
            }
            case 1: {
                if (this.isFunnel) {
                    Funnels.INSTANCE.logFunnel(FunnelsType.pb_mopay_reserr_crpw, this.paymentProc, "PaymentProc", "" + resultCd);
                }
                // The alert's button handler loads failUrl, captured when the reply arrived,
                // whatever button is pressed.
                PocDialogUtil.showAlertWithCallback(this.paymentProc.activity, "[" + resultCd + "] " + resultMsg, buttonId -> this.paymentProc.loadUrl(failUrl));
                break;
            }
            default: {
                if (this.isFunnel) {
                    Funnels.INSTANCE.logFunnel(FunnelsType.pb_mopay_reserr_srv, this.paymentProc, "PaymentProc", "" + resultCd);
                }
                PocDialogUtil.showAlert(this.paymentProc.activity, "[" + resultCd + "] " + resultMsg);
            }
        }
        // Runs after every branch, including those that open a page or load a URL.
        PwdCheckRequest.getInstance().reset();
    }

    @Override
    public void onFailure(Response<ResponseVO<ReqPayPcedVO>> response, String message, int tranceCode) {
        PocProgressDialog.hideProgress();
        if (this.isFunnel) {
            // The funnel label here is the tranceCode rather than a result code, since this path
            // reads no resultCd.
            Funnels.INSTANCE.logFunnel(FunnelsType.pb_mopay_reserr_etc, this.paymentProc, "PaymentProc", "" + tranceCode);
        }
        Toast.makeText(this.paymentProc.activity, message, Toast.LENGTH_LONG).show();
        PwdCheckRequest.getInstance().reset();
    }
}
