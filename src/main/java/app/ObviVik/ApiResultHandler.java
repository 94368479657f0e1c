/*
 * Applies the result of a card API call to the shared CardApiHelper state. On success it vibrates
 * for one second and stores the returned session values. It then switches the main menu to
 * fragment 4 with the certificate's extra tag in a bundle. On failure it records a message and the
 * result code, then shows a toast. Both branches end by requesting the account status.
 */
package app.ObviVik;

import android.os.Bundle;
import android.os.Vibrator;

import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.ApiResult;

import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.ObviVik.newly.view.MispToast;

public class ApiResultHandler implements IApiCallbackListener {
    public final CardApiHelper host;

    public ApiResultHandler(CardApiHelper host) {
        this.host = host;
    }

    @Override
    public void onResult(String tag, boolean isSuccess, Object... params) {
        if (isSuccess) {
            Vibrator vibrator = (Vibrator) CardApiHelper.appContextOf(host)
                    .getSystemService(AuthResult.xorDecode(""));
            vibrator.vibrate(1000L);

            // The parameters are read by position: signature, token, nonce, then session key.
            // Fewer than four elements throws ArrayIndexOutOfBoundsException.
            CardApiHelper.setSignature(host, (String) params[0]);
            CardApiHelper.setToken(host, (String) params[1]);
            CardApiHelper.setNonce(host, (String) params[2]);
            CardApiHelper.setSessionKey(host, (String) params[3]);
            CardApiHelper.setCardNo(host, ExtraKeys.xorDecode(""));
            CardApiHelper.setSerialNo(host, AuthResult.xorDecode(""));

            Bundle bundle = new Bundle();
            String certData = CardApiHelper.ispCertOf(host).getExtraTag();
            bundle.putString(ExtraKeys.xorDecode(""), certData);
            // The host's activity is cast to MainMenuActivity, so any other activity type throws
            // ClassCastException here.
            MainMenuActivity mainActivity = (MainMenuActivity) CardApiHelper.activityOf(host);
            MainMenuActivity helper = (MainMenuActivity) CardApiHelper.activityOf(host);
            mainActivity.switchFragment(4, bundle);
        } else {
            // On failure the first parameter carries the ApiResult
            Object result = params[0];
            String resultMsg = AuthResult.xorDecode("");
            CardApiHelper.setCardNo(host, resultMsg);
            // The failure parameter is cast to ApiResult, so any other object throws before a
            // toast is shown.
            CardApiHelper.setSerialNo(host, ((ApiResult) result).getResCode());

            // FAIL_PAYMENT and FAIL_PAYMENT_TIMEOUT each get their own message, and every other
            // result falls through to the last toast.
            if (result.equals(ApiResult.FAIL_PAYMENT)) {
                MispToast.showToast(CardApiHelper.activityOf(host), ExtraKeys.xorDecode(""), 0);
            } else if (result.equals(ApiResult.FAIL_PAYMENT_TIMEOUT)) {
                MispToast.showToast(CardApiHelper.activityOf(host), AuthResult.xorDecode(""), 0);
            } else {
                MispToast.showToast(CardApiHelper.activityOf(host), ExtraKeys.xorDecode(""), 0);
            }
        }
        host.requestAccountStatus();
    }
}
