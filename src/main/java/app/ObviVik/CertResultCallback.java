package app.ObviVik;

import android.widget.Toast;

import java.util.HashMap;

import app.ObviVik.encrypt.IspPwdCrypto;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class CertResultCallback implements Trance.TranceCallback {
    public final MispAndroid320 activity;

    public CertResultCallback(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response, int resultCode, int checkValue) {
        CommonUtil2.logDebug(IspPwdCrypto.decrypt(""),
                (Object) (MispTextStyles.decode("") + response));
        CommonUtil2.logDebug(IspPwdCrypto.decrypt(""),
                (Object) (MispTextStyles.decode("") + resultCode));
        CommonUtil2.logDebug(IspPwdCrypto.decrypt(""),
                (Object) (MispTextStyles.decode("") + checkValue));

        activity.hideProgress();

        if (Trance.getInstance().isSpecialResult(response)
                || CommonUtil2.isBlank(response)) {
            // 오류 처리
            Toast.makeText(activity.getApplicationContext(),
                    IspPwdCrypto.decrypt("") + resultCode +
                            MispTextStyles.decode("") + response,
                    Toast.LENGTH_LONG).show();

            if (activity.state == 14) {
                activity.retryCheck();
            } else {
                activity.failCount = 0;
                activity.attemptCount = 0;
                activity.restartInput(activity.passwordView);
            }
        } else {
            switch (resultCode) {
                case 1420:
                    if (checkValue == 1) {
                        // 1. 응답에서 암호화된 데이터 추출
                        HashMap<String, String> rawResults = AppUtils.parseKeyValues(
                                response.trim(), IspPwdCrypto.decrypt(""),
                                MispTextStyles.decode(""));
                        String encData = rawResults.get(IspPwdCrypto.decrypt(""));

                        // 2. 복호화한 데이터 파싱
                        HashMap<String, String> decrypted = AppUtils.parseKeyValues(
                                MispAndroid320.getHttpClient(activity).decryptData(encData),
                                MispTextStyles.decode(""),
                                IspPwdCrypto.decrypt(""));
                        String code = decrypted.get(MispTextStyles.decode(""));
                        String message = decrypted.get(IspPwdCrypto.decrypt(""));
                        String token = decrypted.get(MispTextStyles.decode(""));
                        String userName = decrypted.get(IspPwdCrypto.decrypt(""));

                        CommonUtil2.printDebug(MispTextStyles.decode(""), code);
                        CommonUtil2.printDebug(IspPwdCrypto.decrypt(""), message);
                        CommonUtil2.printDebug(MispTextStyles.decode(""), token);
                        CommonUtil2.printDebug(IspPwdCrypto.decrypt(""), userName);

                        if (code.equals(MispTextStyles.decode(""))) {
                            MispAndroid320.clearToken(activity, "");
                            MispAndroid320.setLoggedIn(activity, true);
                            MispAndroid320.onLoginSuccess(activity);
                        } else {
                            activity.showAlert(
                                    IspPwdCrypto.decrypt(""),
                                    MispTextStyles.decode("") + code +
                                            IspPwdCrypto.decrypt("") +
                                            MispTextStyles.decode("") + message,
                                    IspPwdCrypto.decrypt(""), "", 1);
                        }
                    }
                    break;
            }
        }
    }
}
