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
            Vibrator vibrator = (Vibrator) CardApiHelper.getAppContext(host)
                    .getSystemService(AuthResult.xorDecode(""));
            vibrator.vibrate(1000L);

            CardApiHelper.setSignature(host, (String) params[0]);
            CardApiHelper.setToken(host, (String) params[1]);
            CardApiHelper.setNonce(host, (String) params[2]);
            CardApiHelper.setSessionKey(host, (String) params[3]);
            CardApiHelper.setResultText(host, ExtraKeys.xorDecode(""));
            CardApiHelper.setResultCode(host, AuthResult.xorDecode(""));

            Bundle bundle = new Bundle();
            String certData = CardApiHelper.getIspCertOf(host).getCertificateData();
            bundle.putString(ExtraKeys.xorDecode(""), certData);
            MainMenuActivity mainActivity = (MainMenuActivity) CardApiHelper.getActivity(host);
            MainMenuActivity helper = (MainMenuActivity) CardApiHelper.getActivity(host);
            mainActivity.switchFragment(4, bundle);
        } else {
            // On failure the first parameter carries the ApiResult
            Object result = params[0];
            String resultMsg = AuthResult.xorDecode("");
            CardApiHelper.setResultText(host, resultMsg);
            CardApiHelper.setResultCode(host, ((ApiResult) result).getResCode());

            if (result.equals(ApiResult.FAIL_PAYMENT)) {
                MispToast.showToast(CardApiHelper.getActivity(host), ExtraKeys.xorDecode(""), 0);
            } else if (result.equals(ApiResult.FAIL_PAYMENT_TIMEOUT)) {
                MispToast.showToast(CardApiHelper.getActivity(host), AuthResult.xorDecode(""), 0);
            } else {
                MispToast.showToast(CardApiHelper.getActivity(host), ExtraKeys.xorDecode(""), 0);
            }
        }
        host.requestAccountStatus();
    }
}
