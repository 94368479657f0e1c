/*
 * Receives broadcasts from the push agent and dispatches on the intent action. A changed
 * registration id is stored and can trigger re-registration. A message is decoded and forwarded to
 * TelvaNixReceiver. A ready request is answered with a registration request, and an error code is
 * shown as a toast. Forwarding parses the JSON payload with jsonToBundle, merges it with the agent
 * metadata and drops read-chat category 90.
 */
package kvp.jjy.MispAndroid320.GCM.ippush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import kvp.jjy.ObviVik.GCM.TelvaNixReceiver;
import kvp.jjy.MispAndroid320.GCM.ippush.connection.OnResultListener;
import kvp.jjy.MispAndroid320.fcm.PocFirebaseMessagingService;
import kvp.jjy.MispAndroid320.poc.push.RegistPush;
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.PaymentInfo2;

public class FLKPushAgentReceiver extends BroadcastReceiver implements
        OnResultListener {

    private final String TAG = "FLKPushAgentReceiver";
    /**
     * Holds the latest registration id from the agent. It is static, so all instances share it,
     * and it stays null until a registration broadcast arrives.
     */
    public static String regId;

    /**
     * Set at the start of each onReceive and used by broadcastToTelvanix as the source context of
     * the forwarded intent.
     */
    private Context context;
    private MispPreference pushPreference;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        /* Push uri info */
        pushPreference = new MispPreference("vpay_pushagent_uri");

        AppLogger.debug(TAG, "onReceive()");
        // 서버로 부터 전달 받은 단말 app별 고유 Id(reg_id)
        if (intent.getAction().equals("com.feelingk.pushagent.vpay.RECEIVED_APP_REG_ID")) {

            // The id arrives as the regid query parameter of the intent's data URI.
            Uri provUri = Uri.parse(intent.getDataString());

            regId = provUri.getQueryParameter("regid");
            String oldRegID = pushPreference.getString("REGID", "");

            MispPreference pushPreferences = new MispPreference("PushPreferences");

            // The id is written to vpay_pushagent_uri only when it has changed. registerPush runs
            // only then, and only while the Firebase messaging service instance exists.
            // PushPreferences gets REGID_FLKPUSH on both branches.
            if (!oldRegID.equals(regId)) {
                pushPreference.putString("REGID", regId);
                AppLogger.debug(TAG, "RECEIVED_APP_REG_ID !oldRegID.equals(regID)");
                pushPreferences.putString("REGID_FLKPUSH", regId);
                if (PocFirebaseMessagingService.instance != null) {
                    RegistPush.INSTANCE.registerPush();
                }
            } else {
                pushPreferences.putString("REGID_FLKPUSH", oldRegID);
            }

            AppLogger.debug(TAG, "RECEIVED_APP_REG_ID onReceive.....regID : "+ regId);

        // 수신된 메세지 정보(msg)
        } else if (intent.getAction().equals("com.feelingk.pushagent.vpay.RECEIVED_APP_MSG_INFO")) {
            AppLogger.debug(TAG, "RECEIVED_APP_MSG_INFO");

            FLKPushMessage msgObj;
            try {
                msgObj = new FLKPushMessage();
                msgObj.subtime = intent.getStringExtra("subtime"); // push 가 오는 시간
                msgObj.replyType = intent.getIntExtra("replytype", 0);
                msgObj.pushId = intent.getStringExtra("pushid");
                msgObj.legacyPort = intent.getIntExtra("legacyport", 0);

                String legacyIp;
                String msg;
                String data;

                // All three byte-array extras are required and decoded as UTF-8. Only
                // UnsupportedEncodingException is caught below.
                byte[] ip = intent.getByteArrayExtra("legacyip");
                byte[] bmsg = intent.getByteArrayExtra("msg");
                byte[] bdata = intent.getByteArrayExtra("data");

                legacyIp = new String(ip, "UTF-8");
                msg = new String(bmsg, "UTF-8");
                data = new String(bdata, "UTF-8");

                msgObj.legacyIp = legacyIp;
                msgObj.msg = msg;
                msgObj.data = data;

                Bundle bundle = new Bundle();
                bundle.putString("flk_subtime", msgObj.subtime); // push가 오는 시간
                bundle.putString("flk_push_id", msgObj.pushId);
                bundle.putString("flk_legacy_ip", msgObj.legacyIp);
                bundle.putString("flk_msg", msgObj.msg);
                bundle.putString("flk_data", msgObj.data);
                bundle.putInt("flk_reply_type", msgObj.replyType);
                bundle.putInt("flk_legacy_port", msgObj.legacyPort);

                broadcastToTelvanix(context, msgObj.msg, msgObj.data, bundle);

            } catch (UnsupportedEncodingException e) {
                AppLogger.error(TAG, "Exception", e);
            }

        // read message ack
        } else if (intent.getAction().equals("com.feelingk.pushagent.vpay.RECEIVED_APP_READ_MSG_ACK")) {
            AppLogger.debug(TAG, "RECEIVED_APP_READ_MSG_ACK");

            Uri provUri = Uri.parse(intent.getDataString());

            String pushID = provUri.getQueryParameter("pushid");

        // push agent ready request
        } else if (intent.getAction().equals("com.feelingk.pushagent.vpay.REQUEST_READY_FOR_AGENT")) {
            AppLogger.debug(TAG, "REQUEST_READY_FOR_AGENT");
            try {
                // Replies with a registration request naming this package, the vpay_pushagent_uri
                // preference name and the PUSH_APP_ID key.
                FLKPushAgentSender.sendRegisterRequest(context,
                        context.getPackageName(),
                        "vpay_pushagent_uri","PUSH_APP_ID");
            } catch (UnsupportedEncodingException e) {
                AppLogger.error(TAG, "Exception", e);
            }

        // received error
        } else if (intent.getAction().equals("com.feelingk.pushagent.vpay.RECEIVED_ERROR")) {
            AppLogger.debug(TAG, "RECEIVED_ERROR");

            Uri provUri = Uri.parse(intent.getDataString());

            // The error code comes from the errorcode query parameter and is only shown to the
            // user, not stored.
            String errorCode = provUri.getQueryParameter("errorcode");

            Toast.makeText(context, "received Error : " + errorCode , Toast.LENGTH_SHORT).show();
        }
    }

	/*
	 * 배지 설정
	 */
    public void sendBadgeCount(Context context, int badgeCount) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The badge target class is built from the package name, so for package p it is
        // p.gui.FushTabActivity.
        intent.putExtra("badge_count_class_name", context.getPackageName()+".gui.FushTabActivity");

        context.sendBroadcast(intent);
    }

    private void broadcastToTelvanix(Context context, String msg, String data, Bundle bundle) {

        AppLogger.debug(TAG, "broadcastToTelvanix message : " + msg);
        AppLogger.debug(TAG, "broadcastToTelvanix data : " + data);

        try {
            Bundle bundle2push = PaymentInfo2.mergeBundle(jsonToBundle(data), bundle);

            // Bundle.getInt returns 0 for an absent key, so a payload without push_msg_category is
            // still forwarded. Only category 90 is suppressed.
            int category = bundle2push.getInt("push_msg_category");
            int READ_CHAT_MSG = 90;
            if (READ_CHAT_MSG != category) {
            	 Intent sendIntent = new Intent(this.context, TelvaNixReceiver.class);
                 sendIntent.putExtra("data_type", 1);
                 // putExtras runs after data_type is set to 1, so a data_type key in the payload
                 // overrides that 1.
                 sendIntent.putExtras(bundle2push);
                 context.sendBroadcast(sendIntent);
            }
        }catch (JSONException e) {
            // A payload that fails to parse is logged and dropped, and nothing is forwarded.
            AppLogger.error(TAG, "broadcastToTelvanix JSONException : " + e.toString(), e);
        }
    }

    @Override
    public void onResult(Object obj, int resultCode, String resultMsg, int telecom) {

        // Only logs the result; obj and telecom are ignored.
        AppLogger.debug(TAG, "onResult() resultCode : " + resultCode);
        AppLogger.debug(TAG, "onResult() resultMsg : " + resultMsg);
    }

    public static Bundle jsonToBundle(String jsonString) throws JSONException {
        Bundle bundle = new Bundle();
        // Backslashes are stripped and quotes around braces removed, so {"a":"{\"b\":1}"} becomes
        // {"a":{"b":1}} and the nested object parses. Key a is then stored with getString as the
        // text {"b":1}. Backslashes and quote-brace pairs inside ordinary values are removed as
        // well.
        String escapeJammedJsonString = jsonString.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
        JSONObject jsonObject = new JSONObject(escapeJammedJsonString);
        Iterator<String> iterator = jsonObject.keys();
        while( iterator.hasNext() ){
            String key = iterator.next();

            // These two keys are stored as ints, matching the getInt read in broadcastToTelvanix.
            // getInt accepts a numeric string such as "90", but any other text throws
            // JSONException and fails the whole conversion.
            if("data_type".equals(key) || "push_msg_category".equals(key)){
                bundle.putInt(key, jsonObject.getInt(key));
            } else {
                bundle.putString(key, jsonObject.getString(key));
            }
        }
        return bundle;
    }
}
