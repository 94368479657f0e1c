package kvp.jjy.MispAndroid320.GCM.ippush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 푸시 에이전트(com.feelingk.pushagent)에 보내는 요청. 에이전트는 요청을 받으면 이 앱의 reg id 를
 * RECEIVED_APP_REG_ID 로 돌려준다.
 */
public class FLKPushAgentSender {

    public static final String ACTION_REQUEST_APP_REGISTER = "com.feelingk.pushagent.vpay.REQUEST_APP_REGISTER";

    public static void sendRegisterRequest(Context context, String packageName, String uriName, String appId)
            throws UnsupportedEncodingException {
        Uri uri = Uri.parse(uriName + "://register?package=" + URLEncoder.encode(packageName, "UTF-8")
                + "&appid=" + URLEncoder.encode(appId, "UTF-8"));
        Intent intent = new Intent(ACTION_REQUEST_APP_REGISTER, uri);
        context.sendBroadcast(intent);
    }
}
