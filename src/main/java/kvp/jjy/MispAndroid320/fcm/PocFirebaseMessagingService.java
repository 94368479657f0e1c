package kvp.jjy.MispAndroid320.fcm;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tms.sdk.push.PushReceiver;

import org.json.JSONObject;

import kvp.jjy.MispAndroid320.poc.push.RegistPush;
import unnamed.AppLogger;

/**
 * FCM 수신 서비스. 새 토큰은 저장하고 푸시 서버(TMS)에 등록하며, 받은 메시지는 TMS 의 PushReceiver 로 넘겨
 * 알림과 메시지함에 들어가게 한다 (PushReceiver 는 메시지를 MQTT 와 같은 JSON 문자열로 읽는다).
 */
public class PocFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "PocFirebaseMessagingService";

    public static final String ACTION_FCM_RECEIVE = "com.google.android.fcm.intent.RECEIVE";
    public static final String EXTRA_PUSH_MESSAGE = "org.mosquitto.android.mqtt.MSG";
    public static final String EXTRA_REMOTE_MESSAGE = "remoteMessage";

    public static PocFirebaseMessagingService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewToken(String token) {
        AppLogger.debug(TAG, "onNewToken : " + token);
        RegistPush.setPushToken(token);
        RegistPush.registerPush();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLogger.debug(TAG, "onMessageReceived : " + remoteMessage.getData());
        Intent intent = new Intent(getApplicationContext(), PushReceiver.class);
        intent.setAction(ACTION_FCM_RECEIVE);
        intent.putExtra(EXTRA_PUSH_MESSAGE, new JSONObject(remoteMessage.getData()).toString());
        intent.putExtra(EXTRA_REMOTE_MESSAGE, remoteMessage);
        sendBroadcast(intent);
    }
}
