/*
 * Handles a tapped push notification as a short-lived activity. It parses the MQTT message from
 * the launching intent into a map, then either opens an outlink or forwards the message fields to
 * PocMainActivity. For a non-empty push code it also builds a landing URL. requestReadMsg still
 * runs after finish(), because finish does not end onCreate.
 */
package kvp.jjy.MispAndroid320.GCM;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.PocActivity;
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AppLogger;
import unnamed.UnifyHelper;

public class HumusonNotification extends PocActivity {

    public static final String TAG = "HumusonNotification";

    public static final String URL_KEY = "URL";

    public static final String APP_LINK = "applink";
    public static final String PUSH_MSG_CATEGORY = "push_msg_category";
    public static final String W_CODE = "wcode";
    public static final String NOTI_TITLE = "notiTitle";
    public static final String NOTI_MSG = "notiMsg";

    public static final String PUSH_CODE_1ZZ = "1ZZ";
    public static final String PUSH_CODE_8KC = "8KC";
    public static final String PUSH_CODE_2PA = "2PA";
    public static final String PUSH_CODE_2PB = "2PB";
    public static final String PUSH_CODE_2PC = "2PC";
    public static final String PUSH_CODE_2PD = "2PD";
    public static final String PUSH_CODE_2PE = "2PE";
    public static final String PUSH_CODE_2PF = "2PF";
    public static final String PUSH_CODE_2PG = "2PG";
    public static final String IS_PUSH_MAPPING_ALREADY_KEY = "IS_PUSH_MAPPING_ALREADY";

    public static final String MY_DATA_6XA = "6XA";
    public static final String MY_DATA_6XB = "6XB";
    public static final String MY_DATA_6XC = "6XC";
    public static final String MY_DATA_6XD = "6XD";
    public static final String MY_DATA_6XE = "6XE";

    public static final String RECEIVE_TIME = "AndroidMsgReceiveTime";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        String mqttMsg = extras.getString("org.mosquitto.android.mqtt.MSG");
        // The message string comes under the mosquitto MQTT extra key. A null map sends control to
        // the final else branch, which opens the app link and launches no activity.
        Map<String,String> map = Utilities.messageParser.parseMessage(mqttMsg);

        UnifyHelper unifyHelper = new UnifyHelper(HumusonNotification.this);
        // The receive time is recorded before branching, so both the outlink path and the in-app
        // path get it.
        if (map != null) unifyHelper.setReceiveTime(map.get(RECEIVE_TIME));

        String appLink = getAppLink();

        if (map != null) {
            // The prefix "outlink" is seven characters long, so substring(7) passes on the rest:
            // for "outlinkABC", openLink gets "ABC". This path starts no activity and does not
            // finish this one.
            if (appLink != null && appLink.startsWith("outlink")){
                unifyHelper.openLink(appLink.substring(7));
            } else {
                String pushCode = map.get(W_CODE);
                Intent telvaNixIntent = new Intent(HumusonNotification.this, PocMainActivity.class);
                telvaNixIntent.setAction(TAG);
                telvaNixIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // URL and code extras are added only for a non-empty code, which also keeps
                // buildUrl from switching on a null string.
                if (pushCode != null && pushCode.length() > 0) {
                    telvaNixIntent.putExtra(URL_KEY, buildUrl(HumusonNotification.this, pushCode));
                    telvaNixIntent.putExtra(W_CODE, pushCode);
                }

                // Under the MQTT key, the whole original extras Bundle is forwarded rather than
                // the message string.
                telvaNixIntent.putExtra("org.mosquitto.android.mqtt.MSG", extras);
                telvaNixIntent.putExtra(APP_LINK, appLink);
                telvaNixIntent.putExtra(PUSH_MSG_CATEGORY, map.get(PUSH_MSG_CATEGORY));
                telvaNixIntent.putExtra(NOTI_TITLE, map.get(NOTI_TITLE));
                telvaNixIntent.putExtra(NOTI_MSG, map.get(NOTI_MSG));
                telvaNixIntent.putExtra(RECEIVE_TIME, map.get(RECEIVE_TIME));

                startActivity(telvaNixIntent);

                // Closing here takes this activity off the back stack once PocMainActivity has
                // been started.
                finish();

            }
        } else {
            unifyHelper.openLink(appLink);
        }

        // HumusonPush Read Push Information CallBack
        requestReadMsg((message, result) -> AppLogger.info("Humuson Read Push", message));
    }


    /**
     * Returns the landing URL for a push code. pushType must be non-null, because a String switch
     * on null throws NullPointerException.
     */
    private String buildUrl(Context c, String pushType) {
        switch (pushType) {
            case MY_DATA_6XA :
                return (RfConstants.INSTANCE.getMyDataBaseUrl() + c.getString(R.string.url_my_data_6xa_randing));
            case MY_DATA_6XB :
                return (RfConstants.INSTANCE.getMyDataBaseUrl() + c.getString(R.string.url_my_data_6xb_randing));
            case MY_DATA_6XC :
                return (RfConstants.INSTANCE.getMyDataBaseUrl() + c.getString(R.string.url_my_data_6xc_randing));
            case MY_DATA_6XD :
                return (RfConstants.INSTANCE.getMyDataBaseUrl() + c.getString(R.string.url_my_data_6xd_randing));
            case MY_DATA_6XE :
                return (RfConstants.INSTANCE.getMyDataBaseUrl() + c.getString(R.string.url_my_data_6xe_randing));

            // Any other code goes through the push gate format, which receives the gate base URL,
            // the code and the URL-encoded app link, in that order.
            default:
                String finalApplink = "";
                try{
                    String applinkTemp = getAppLink();
                    // A missing app link, or the literal text "null" in any case, leaves the third
                    // argument empty. Otherwise the link is form-encoded, so "a b&c" becomes
                    // "a+b%26c".
                    if(applinkTemp != null  && !"null".equalsIgnoreCase(applinkTemp)){
                        finalApplink = URLEncoder.encode(applinkTemp,"UTF-8");
                    }
                }catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return String.format(c.getString(R.string.url_humuson_push_gate)
                        ,RfConstants.INSTANCE.getPushGateBaseUrl(), pushType, finalApplink);
        }
    }
}
