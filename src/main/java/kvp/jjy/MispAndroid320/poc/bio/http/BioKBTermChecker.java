package kvp.jjy.MispAndroid320.poc.bio.http;

import android.app.Activity;

import com.google.gson.JsonObject;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfCallback;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import retrofit2.Response;
import unnamed.ResponseCallback;

/**
 * KB 카드의 생체인증 약관 동의를 서버에 남긴다. 결과는 (요청 구분, 1 성공 / 0 실패) 로 돌려준다.
 */
public class BioKBTermChecker {
    public interface BioKBTermCheckResultCallback {
        void onResult(int type, int result);
    }

    private final Activity activity;
    private final String vcSerial;
    private final int type;
    private final BioKBTermCheckResultCallback callback;

    public BioKBTermChecker(Activity activity, String vcSerial, int type, BioKBTermCheckResultCallback callback) {
        this.activity = activity;
        this.vcSerial = vcSerial;
        this.type = type;
        this.callback = callback;
    }

    public void startCheck() {
        JsonObject body = new JsonObject();
        body.addProperty("encHpNo", AppInfo.instance.getPhoneNumberPadded().trim());
        body.addProperty("stagDvCd", "FIDO_KB_" + type);
        body.addProperty("stagYn", "Y");
        body.addProperty("vcSerial", vcSerial);
        RfClient.INSTANCE.getService(RfConstants.INSTANCE.getBaseUrl())
                .requestAny2(activity.getString(R.string.url_misp_term_agree), body)
                .enqueue(new RfCallback<>(type, new ResponseCallback<ResponseVO<Object>>() {
                    @Override
                    public void onResponse(Response<ResponseVO<Object>> response, int code) {
                        boolean ok = "0000".equals(response.body().getResultCode());
                        callback.onResult(code, ok ? 1 : 0);
                    }

                    @Override
                    public void onFailure(Response<ResponseVO<Object>> response, String message, int code) {
                        callback.onResult(code, 0);
                    }
                }));
    }
}
