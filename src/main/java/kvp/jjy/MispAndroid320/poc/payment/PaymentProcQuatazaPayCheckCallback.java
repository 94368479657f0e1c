/*
 * Reads the quataza pay-check reply and routes the payment on its result code. Code "0000" chooses
 * an auth path by authType: a native auth request, a plain URL load, a URL with a unique value
 * appended, or a direct continue with or without nextCode. Codes "1000" and "2000" show dialogs
 * whose buttons load the fail URL, the change URL, or a resend of the check. All other codes go
 * through a second mapping to a funnel type and an optional password-screen action. Funnel events
 * are sent only when funnelEnabled is set, and PwdCheckRequest is released on every path.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.view.View;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.paybooc.ReqPayPcedVO;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity;
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity.SetPasswordNextMoveType;
import kvp.jjy.MispAndroid320.poc.utilities.Funnels;
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;
import unnamed.KeyDecryptor;
import unnamed.ResponseCallback;

/**
 * Handles the quataza pay-check reply. The constructor arguments are kept so the same check can be
 * resent with the secondary pay code.
 */
public class PaymentProcQuatazaPayCheckCallback implements ResponseCallback<ResponseVO<ReqPayPcedVO>> {
    public final PaymentProc paymentProc;
    public final String paymentCode;
    public final String paymentToken;
    /**
     * Gates every funnel event in this callback, including the one in onFailure.
     */
    public final boolean funnelEnabled;
    public final IspCertData ispCertData;
    public final String certKey;

    public PaymentProcQuatazaPayCheckCallback(PaymentProc paymentProc, boolean funnelEnabled, String paymentCode, String paymentToken, IspCertData ispCertData, String certKey) {
        this.paymentProc = paymentProc;
        this.funnelEnabled = funnelEnabled;
        this.paymentCode = paymentCode;
        this.paymentToken = paymentToken;
        this.ispCertData = ispCertData;
        this.certKey = certKey;
    }

    @Override
    public void onResponse(Response<ResponseVO<ReqPayPcedVO>> response, int i) {
        PocProgressDialog.hideProgress();
        int resultType;
        // The body and its data object are read before any result check, so every field is taken
        // from the response even when the code is an error.
        String resultCd = response.body().getResultCd();
        String resultMsg = response.body().getResultMsg();
        String authType = response.body().getData().getAuthType();
        String url = response.body().getData().getUrl();
        String failUrl = response.body().getData().getFailUrl();
        String nextCode = response.body().getData().getNextCode();
        String authParam = response.body().getData().getAuthParam();
        String authUrl = response.body().getData().getAuthUrl();
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse resultCd: " + resultCd);
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse resultMsg: " + resultMsg);
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse authType: " + authType);
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse url: " + url);
        AppLogger.debug(PaymentProc.logTag, "PaymentProc sendQuatazaPayCheck onResponse failUrl: " + failUrl);
        // First mapping: "0000" gives 0, "1000" gives 1 and "2000" gives 2. Anything else gives -1
        // and falls to the default branch, where resultCd is mapped again.
        switch (resultCd) {
            case "0000":
                resultType = 0;
                break;
            case "1000":
                resultType = 1;
                break;
            case "2000":
                resultType = 2;
                break;
            default:
                resultType = -1;
                break;
        }
        View.OnClickListener onClickListener;
        FunnelsType funnelsType;
        switch (resultType) {
            case 0:
                // The auth-type branches send the verification funnel event. The continue branches
                // below send none.
                if ("1".equals(authType)) {
                    if (this.funnelEnabled) {
                        Funnels.instance.sendEvent(FunnelsType.pb_mopay_vrfy, this.paymentProc, PaymentProc.class.getSimpleName(), authType);
                    }
                    // Auth type "1" hands authUrl and authParam to requestAuth with an empty third
                    // argument.
                    this.paymentProc.requestAuth(authUrl, authParam, "");
                    break;
                } else if ("2".equals(authType)) {
                    if (this.funnelEnabled) {
                        Funnels.instance.sendEvent(FunnelsType.pb_mopay_vrfy, this.paymentProc, PaymentProc.class.getSimpleName(), authType);
                    }
                    this.paymentProc.loadUrl(url);
                    break;
                } else if ("3".equals(authType)) {
                    if (this.funnelEnabled) {
                        Funnels.instance.sendEvent(FunnelsType.pb_mopay_vrfy, this.paymentProc, PaymentProc.class.getSimpleName(), authType);
                    }
                    String uniqVal = KeyDecryptor.getInstance().getUniqueValue();
                    // The unique value is joined with "&", so for a url of "<url>?a=1" the loaded
                    // address is "<url>?a=1&uniqVal=<value>".
                    String uniqUrl = String.format("%s&uniqVal=%s", url, uniqVal);
                    this.paymentProc.loadUrl(uniqUrl);
                    break;
                } else if (Utilities.instance.isEmpty(nextCode)) {
                    this.paymentProc.continuePayment();
                    break;
                } else {
                    this.paymentProc.continuePaymentWith(nextCode);
                    break;
                }
            case 1:
                if (this.funnelEnabled) {
                    Funnels.instance.sendEvent(FunnelsType.pb_mopay_reserr_crpw, this.paymentProc, PaymentProc.class.getSimpleName(), resultCd);
                }
                // The alert shows "[1000] message", and its button loads failUrl whatever button
                // id is reported.
                PocDialogUtil.showAlertWithCallback(this.paymentProc.activity, "[" + resultCd + "] " + resultMsg, buttonId -> this.paymentProc.loadUrl(failUrl));
                break;
            case 2:
                if (this.funnelEnabled) {
                    Funnels.instance.sendEvent(FunnelsType.pb_mopay_reserr_chpw, this.paymentProc, PaymentProc.class.getSimpleName(), resultCd);
                }
                PocDialogUtil.showTitledConfirmDialog(this.paymentProc.activity, this.paymentProc.activity.getString(R.string.alert_title_change_password_next), resultMsg, this.paymentProc.activity.getString(R.string.alert_button_change_next), this.paymentProc.activity.getString(R.string.alert_button_red_text_change_now), buttonId -> {
                    // The left button ("change next") resends the same check with
                    // PaymentProc.secondaryPayCode, using the fields kept from the constructor.
                    // Any other button loads url, the change-now path.
                    if (buttonId == R.id.btn_left) {
                        this.paymentProc.sendQuatazaPayCheck(this.paymentCode, this.paymentToken, this.ispCertData, this.certKey, PaymentProc.secondaryPayCode);
                    } else {
                        this.paymentProc.loadUrl(url);
                    }
                });
                break;
            default:
                // Second mapping, reusing resultType: "9991" gives 3, "9992" gives 0, "9993" and
                // "9994" give 1 and 2, and "9999" gives 4. Any other code gives -1, which selects
                // the generic error funnel type.
                switch (resultCd) {
                    case "9991":
                        resultType = 3;
                        break;
                    case "9992":
                        resultType = 0;
                        break;
                    case "9993":
                        resultType = 1;
                        break;
                    case "9994":
                        resultType = 2;
                        break;
                    case "9999":
                        resultType = 4;
                        break;
                    default:
                        resultType = -1;
                        break;
                }
                switch (resultType) {
                    case 0:
                        funnelsType = FunnelsType.pb_mopay_reserr_lkacc;
                        // Codes 9992, 9993 and 9994 all attach the same action, opening the
                        // password screen with next move NONE. Only the funnel type differs
                        // between 9992 and the other two.
                        onClickListener = v -> {
                            PocPasswordActivity.openPasswordWithNextMove(paymentProc.activity, true, PocPasswordActivity.SetPasswordNextMoveType.NONE);
                        };
                        break;
                    case 1:
                    case 2:
                        funnelsType = FunnelsType.pb_mopay_reserr_crpw;
                        onClickListener = v -> {
                            PocPasswordActivity.openPasswordWithNextMove(paymentProc.activity, true, PocPasswordActivity.SetPasswordNextMoveType.NONE);
                        };
                        break;
                    case 3:
                        funnelsType = FunnelsType.pb_mopay_reserr_pw;
                        // Codes 9991, 9999 and unknown codes attach no click action to the alert
                        // button.
                        onClickListener = null;
                        break;
                    case 4:
                        funnelsType = FunnelsType.pb_mopay_reserr_srv;
                        onClickListener = null;
                        break;
                    default:
                        funnelsType = FunnelsType.pb_mopay_reserr_etc;
                        onClickListener = null;
                        break;
                }
                if (this.funnelEnabled) {
                    Funnels.instance.sendEvent(funnelsType, this.paymentProc, PaymentProc.class.getSimpleName(), resultCd);
                }
                // The alert shows resultMsg alone, without the "[code]" prefix used for code 1000.
                new AlertDialogBuilder().setMessage(resultMsg).setPositiveButton("확인", onClickListener).show(this.paymentProc.activity);
                break;
        }
        // Release runs after every branch of both switches, and onFailure calls it too.
        PwdCheckRequest.getInstance().release();
    }

    @Override
    public void onFailure(Response<ResponseVO<ReqPayPcedVO>> response, String message, int i) {
        PocProgressDialog.hideProgress();
        if (this.funnelEnabled) {
            // On transport failure the integer argument is sent as the funnel value under the
            // generic error type.
            Funnels.instance.sendEvent(FunnelsType.pb_mopay_reserr_etc, this.paymentProc, PaymentProc.class.getSimpleName(), String.valueOf(i));
        }
        Toast.makeText(this.paymentProc.activity, message, Toast.LENGTH_LONG).show();
        PwdCheckRequest.getInstance().release();
    }
}
