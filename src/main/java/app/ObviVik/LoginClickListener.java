package app.ObviVik;

import android.telephony.TelephonyManager;
import android.view.View;

import java.util.HashMap;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

/**
 * 로그인 버튼 클릭 처리
 */
public class LoginClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public LoginClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 이미 전송 중이면 상태만 해제하고 리턴
        if (activity.isSubmitting()) {
            activity.clearSubmitState();
            MispAndroid320.submitting = false;
            return;
        }

        try {
            String urlSeparator1 = MyWebViewDialog.xorDecodeAlt("");
            String paramSeparator = MessageDialog.decode("");
            String urlSeparator2 = MyWebViewDialog.xorDecodeAlt("");

            // 요청 본문 생성
            StringBuilder requestBody = new StringBuilder()
                .append(urlSeparator1)
                .append(activity.loginName.trim())
                .append(paramSeparator)
                .append(activity.deviceKey)
                .append(urlSeparator2)
                .append(activity.deviceSecret)
                .append(paramSeparator)
                .append(activity.buildTimestamp());

            String requestSignature = AppUtils.buildToken(requestBody.toString());

            String preLogin = activity.requestSession(
                MyWebViewDialog.xorDecodeAlt(""),
                requestSignature
            );

            // 응답 파싱
            String keyValueSeparator = MessageDialog.decode("");
            String pairSeparator = MyWebViewDialog.xorDecodeAlt("");

            HashMap<String, String> responseMap = AppUtils.parseKeyValues(preLogin.trim(), keyValueSeparator, pairSeparator);

            String respCodeKey = MessageDialog.decode("");
            String successKey = MyWebViewDialog.xorDecodeAlt("");
            String identifierKey = MessageDialog.decode("");
            String messageKey = MyWebViewDialog.xorDecodeAlt("");

            String respCode = responseMap.get(respCodeKey);
            String status = responseMap.get(successKey);
            String identifier = responseMap.get(identifierKey);
            String message = responseMap.get(messageKey);

            // 응답이 없거나 빈 경우 화면 초기화
            if (preLogin == null || "".equals(preLogin) || status == null || "".equals(status)) {
                MispAndroid320.submitting = false;
                activity.stage = 1;
                activity.pageIndex = 7;
                activity.screenIndex = 12;
                activity.setContentView(activity.loginLayout);
                return;
            }

            String successResult = MessageDialog.decode("");
            if (!successResult.equals(status)) {
                String statusPrefix = MyWebViewDialog.xorDecodeAlt("");

                if (status.startsWith(statusPrefix)) {
                    String telNull = MessageDialog.decode("");
                    String requestNull = MyWebViewDialog.xorDecodeAlt("");

                    String finalHeader = requestBody.toString();

                    // 단말 식별값 요청 시 요청 본문에 덧붙임
                    if (telNull.equals(identifier)) {
                        String deviceId = ((TelephonyManager) activity.getSystemService(MyWebViewDialog.xorDecodeAlt("")))
                            .getDeviceId();
                        finalHeader = new StringBuilder()
                            .append(finalHeader)
                            .append(MessageDialog.decode(""))
                            .append(deviceId)
                            .toString();
                    }

                    String encryptedPart;

                    if (requestNull.equals(message)) {
                        encryptedPart = AppUtils.buildToken(finalHeader);
                    } else {
                        encryptedPart = activity.signPayload(finalHeader);
                    }

                    String finalResponse = new StringBuilder()
                        .append(status)
                        .append(encryptedPart)
                        .toString();

                    activity.handleResponse(finalResponse);
                } else {
                    MispAndroid320.submitting = false;
                    activity.stage = 1;
                    activity.pageIndex = 7;
                    activity.screenIndex = 12;
                    activity.setContentView(activity.loginLayout);
                }
            } else {
                MispAndroid320.submitting = false;
                activity.stage = 1;
                activity.pageIndex = 7;
                activity.screenIndex = 12;
                activity.setContentView(activity.loginLayout);
            }
        } catch (Exception e) {
            activity.clearSubmitState();
            MispAndroid320.submitting = false;
        }
    }
}
