/*
 * Handles the tap on a push notification in an activity. When the activity is created or receives
 * a new intent, it keeps the application context and that intent, then checks that the extras form
 * a complete push. If they do, it broadcasts a click event to PushReceiver and stops the
 * rich-notification service named by the intent. The public getters and read requests all read the
 * stored intent, so they only work after onCreate or onNewIntent has run; before that they log an
 * error and return null or do nothing.
 */
package com.tms.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.api.request.ReadMsg;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationClickAppCompatActivity extends AppCompatActivity implements ITMSConsts {
    /**
     * Application context, set in onCreate and onNewIntent; null until one of them has run, which
     * is what every public method checks first.
     */
    private Context context;
    /**
     * The launch intent after onCreate, replaced by each later intent from onNewIntent, so the
     * getters describe the most recently delivered tap.
     */
    private Intent intent;

    /**
     * AppLink URL
     *
     * @return appLink url
     */
    public String getAppLink() {
        String appLinkUrl;
        String err = "[NotificationClickResultActivity] getPushMsg() onParsed error";

        // Reads the push's data field as JSON and returns its "l" value. For example, data
        // {"l":"abc"} gives "abc", {"l":""} gives null, and data with no "l" key makes getString
        // throw, which also ends in null.
        if ((this.context != null) && (this.intent != null)) {
            final PushMsg data = this.getPushMsg();

            if (TextUtils.isEmpty(data.data)) {
                CLog.e(err);

                return null;
            }

            try {
                JSONObject obj = new JSONObject(data.data);

                appLinkUrl = obj.getString("l");

                // If no applink value, return null unconditionally
                if (TextUtils.isEmpty(appLinkUrl)) {
                    CLog.i("[NotificationClickResultActivity] getPushMsg() appLinkUrl is empty");
                    return null;
                }

            } catch (JSONException e) {
                CLog.e(err);
                return null;
            }
        } else {
            CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");

            return null;
        }

        return appLinkUrl;
    }

    /**
     * Push msg
     *
     * @return PushMsg {@link PushMsg}
     */
    public PushMsg getPushMsg() {
        // Builds a fresh PushMsg from the stored intent's extras on each call; nothing is cached.
        if ((this.context != null) && (this.intent != null)) {
            return new PushMsg(this.intent.getExtras());
        } else {
            CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this.getApplicationContext();
        // Both fields must be set before the check below, since the click handling and the public
        // getters read them.
        this.intent = this.getIntent();

        final Bundle bundle = this.intent.getExtras();

        // A push counts only when msgId, notiTitle, notiMsg and msgType are all non-empty; any
        // other launch skips both the click broadcast and the service stop.
        if (this.isAvailablePush(bundle)) {
            this.sendClickEventToPushReceiver(this.intent);
            this.closeForegroundServiceNotification(this.intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        this.context = this.getApplicationContext();
        // Replaces the stored intent so the getters now describe the newly tapped notification,
        // not the one that first created the activity.
        this.intent = intent;

        final Bundle bundle = this.intent.getExtras();

        if (this.isAvailablePush(bundle)) {
            this.sendClickEventToPushReceiver(this.intent);
            this.closeForegroundServiceNotification(this.intent);
        }
    }

    /**
     * Push message available check
     *
     * @param bundle intent.getExtras() values
     * @return true : available Push, false : not available push
     */
    private boolean isAvailablePush(Bundle bundle) {
        final PushMsg data = new PushMsg(bundle);

        if (!StringUtil.isEmpty(data.msgId)
                && !StringUtil.isEmpty(data.notiTitle)
                && !StringUtil.isEmpty(data.notiMsg)
                && !StringUtil.isEmpty(data.msgType)) {
            return true;
        }

        return false;
    }

    /**
     * 서비스 종료
     * richPushType "A"(animated) or "S"(slide)
     *
     * @param intent click intent
     */
    private void closeForegroundServiceNotification(final Intent intent) {
        // Acts only when the intent targets the configured click activity class with its
        // configured action; richPushType "A" stops NotificationAnimatedService, "S" stops
        // NotificationSlideService, and any other or empty value does nothing.
        if (TMSUtil.getNotificationClickActivityClassName(this.context).equals(intent.getComponent().getClassName()) && TMSUtil.getNotificationClickActivityAction(this.context).equals(intent.getAction())) {
            final String notificationKey = intent.getStringExtra("richPushType");

            if (TextUtils.isEmpty(notificationKey)) {
                return;
            } else {
                Intent intentService = null;

                if ("A".equals(notificationKey)) {
                    intentService = new Intent(this.context, NotificationAnimatedService.class);
                } else if ("S".equals(notificationKey)) {
                    intentService = new Intent(this.context, NotificationSlideService.class);
                } else {
                    return;
                }

                this.context.stopService(intentService);
            }
        }
    }

    /**
     * 푸시 클릭 이벤트를 PushReceiver 로 보낸다.
     *
     * @param intent click intent
     */
    private void sendClickEventToPushReceiver(final Intent intent) {
        // Explicit broadcast to PushReceiver under the badge action, carrying every extra of the
        // tap intent and tagged with badge type 2.
        final Intent intentClickEvent = new Intent(this.context, PushReceiver.class);

        intentClickEvent.setAction("pushreceiver.badge.action");
        intentClickEvent.putExtras(intent.getExtras());
        intentClickEvent.putExtra("pushreceiver.badge.type", 2);
        this.context.sendBroadcast(intentClickEvent);
    }

    /**
     * Read message request
     *
     * @param callback request readMsg response. null : ignore
     */
    public void requestReadMsg(APIManager.APICallback callback) {
        String err = "[NotificationClickResultActivity] requestReadMsg() callback is null";
        String err4 = "[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first";

        if ((this.context != null) && (this.intent != null)) {
            // A null callback is only logged; the read request is still sent and its response is
            // ignored.
            if (callback == null) {
                CLog.i(err);
            }

            final PushMsg data = new PushMsg(this.intent.getExtras());

            // Without a msgId there is nothing to mark as read, so no request is made.
            if (TextUtils.isEmpty(data.msgId)) {
                CLog.i("[NotificationClickResultActivity] requestReadMsg() msgId is null");
                return;
            }

            new ReadMsg(this.context).request(data.msgId, callback);
        } else {
            // 필수인 context 를 설정하지 않은 경우는 request 못함
            CLog.e(err4);
            return;
        }
    }

    /**
     * Read message request
     *
     * @param callback request readMsg response. null : ignore
     */
    @SuppressWarnings("WeakerAccess")
    public void requestReadMsg(ReadMsg.Callback callback) {
        String err = "[NotificationClickResultActivity] requestReadMsg() callback is null";
        String err4 = "[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first";

        if ((this.context != null) && (this.intent != null)) {
            // Same flow as the APICallback overload; only the callback type differs, so a null
            // callback again still sends the request.
            if (callback == null) {
                CLog.i(err);
            }

            final PushMsg data = new PushMsg(this.intent.getExtras());

            if (TextUtils.isEmpty(data.msgId)) {
                CLog.i("[NotificationClickResultActivity] requestReadMsg() msgId is null");
                return;
            }

            new ReadMsg(this.context).request(data.msgId, callback);
        } else {
            // 필수인 context 를 설정하지 않은 경우는 request 못함
            CLog.e(err4);
            return;
        }
    }
}
