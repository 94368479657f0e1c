package app.ObviVik;

import java.util.HashMap;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class SignRequestTask implements Runnable {
    public final MispAndroid320 activity;

    public SignRequestTask(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String errorMsg = RaonHttpClient.descrambleText("");
        try {
            activity.userToken = activity.buildPayload();

            StringBuilder sb = new StringBuilder();
            sb.append(MyAlertDialog.xorDecode(""))
                    .append(activity.userToken.trim())
                    .append(RaonHttpClient.descrambleText(""))
                    .append(activity.getPayloadSuffix())
                    .append(MyAlertDialog.xorDecode(""))
                    .append(RaonHttpClient.descrambleText(""))
                    .append(MyAlertDialog.xorDecode(""))
                    .append(activity.getFooter());

            String requestBody = sb.toString();

            // 서버로 전송
            String jsonStr = MispAndroid320.getHttpClient(activity).sendEncryptedRequest(
                    RaonHttpClient.descrambleText(""), requestBody);

            // 응답 복호화
            HashMap<String, String> responseMap = AppUtils.parseKeyValues(
                    MispAndroid320.getHttpClient(activity).decryptData(jsonStr),
                    MyAlertDialog.xorDecode(""),
                    RaonHttpClient.descrambleText(""));

            String code = responseMap.get(MyAlertDialog.xorDecode(""));
            String reason = responseMap.get(RaonHttpClient.descrambleText(""));
            String token = responseMap.get(MyAlertDialog.xorDecode(""));
            String errorCode = responseMap.get(RaonHttpClient.descrambleText(""));
            String userName = responseMap.get(MyAlertDialog.xorDecode(""));

            errorMsg = errorCode;

            // 결과 확인
            if (RaonHttpClient.descrambleText("").equals(code)) {
                MispAndroid320.saveToken(activity, token);
                MispAndroid320.saveUserName(activity, userName);
            }
        } catch (Exception e) {
            // 요청 실패 시 기본 메시지 유지
        }

        if (!activity.finished) {
            activity.finished = true;
            activity.handler.sendMessage(activity.handler.obtainMessage(0, errorMsg));
        }
    }
}
