/*
 * Handles broadcasts aimed at this receiver. It stores the delivered context and intent, stops the
 * animated or slide notification service when the intent carries the matching key, and logs what
 * arrived. The stored intent then backs getPushMsg, getAppLink and requestReadMsg, which only work
 * once onReceive has run; before that they log an error and return null or nothing.
 */
package com.tms.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.api.request.ReadMsg;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver implements ITMSConsts {
    /**
     * Set by onReceive; null until then, which is what the public methods check before reading the
     * intent.
     */
    private Context context;
    private Intent intent;

    /**
     * AppLink URL
     *
     * @return appLink url
     */
    public String getAppLink() {
        String appLinkUrl;
        String err = "[NotificationReceiver] getPushMsg() onParsed error";

        // Same parsing as the click activity: the push's data field is JSON and its "l" value is
        // returned, while an empty field, an empty value, a missing key or bad JSON all give null.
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
                    CLog.i("[NotificationReceiver] getPushMsg() appLinkUrl is empty");
                    return null;
                }

            } catch (JSONException e) {
                CLog.e(err);
                return null;
            }
        } else {
            CLog.e("[NotificationReceiver] must be declared \"super.onReceive(context, intent);\" first");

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
        if ((this.context != null) && (this.intent != null)) {
            // Creates a new PushMsg from the current extras on every call.
            return new PushMsg(this.intent.getExtras());
        } else {
            CLog.e("[NotificationReceiver] must be declared \"super.onReceive(context, intent);\" first");
            return null;
        }
    }

    /**
     * 전달받은 notificationKey 에 해당하는 foreground notification Service 를 종료하고 수신 내용을 로그로 남긴다.
     *
     * @param context context
     * @param intent  intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Stored first, so code that runs after super.onReceive in a subclass can use the getters
        // on this same broadcast.
        this.intent = intent;

        StringBuilder sb = new StringBuilder("[NotificationReceiver] onReceive()");

        if (!TextUtils.isEmpty(intent.getAction())) {
            sb.append(" action=" + intent.getAction());
        }

        // Only an intent whose component is the receiver class configured for this app can stop a
        // service; any other intent is just logged.
        final String push = TMSUtil.getNotificationReceiverClassName(context);

        if (push.equals(intent.getComponent().getClassName())) {
            // The extra under "com.tms.sdk.push" names the service: "A" stops
            // NotificationAnimatedService and "S" stops NotificationSlideService, while other
            // values are logged and ignored.
            final String notificationKey = intent.getStringExtra("com.tms.sdk.push");

            if (!TextUtils.isEmpty(notificationKey)) {
                sb.append(" notificationKey=" + notificationKey);

                Intent intentService = null;

                if ("A".equals(notificationKey)) {
                    intentService = new Intent(context, NotificationAnimatedService.class);

                    context.stopService(intentService);
                } else if ("S".equals(notificationKey)) {
                    intentService = new Intent(context, NotificationSlideService.class);

                    context.stopService(intentService);
                }
            }
        }

        CLog.i(sb.toString());
    }

    /**
     * Read message request
     *
     * @param callback request readMsg response. null : ignore
     */
    public void requestReadMsg(APIManager.APICallback callback) {
        String err = "[NotificationReceiver] requestReadMsg() callback is null";
        String err4 = "[NotificationReceiver] must be declared \"super.onReceive(context, intent);\" first";

        if ((this.context != null) && (this.intent != null)) {
            // Here a null callback ends the call before any request is made, since the wrapper
            // below would have nothing to forward to.
            if (callback == null) {
                CLog.i(err);
                return;
            }

            final PushMsg data = new PushMsg(this.intent.getExtras());
            String msgId = data.msgId;

            if (TextUtils.isEmpty(msgId)) {
                CLog.i("[NotificationReceiver] requestReadMsg() msgId is null");
                return;
            }

            // The wrapper passes the response code and JSON straight to the caller's callback.
            new ReadMsg(this.context).request(msgId, new APIManager.APICallback() {
                @Override
                public void response(String code, JSONObject json) {
                    callback.response(code, json);
                }
            });
        } else {
            // 필수인 context 를 설정하지 않은 경우는 request 못함
            CLog.e(err4);
            return;
        }
    }
}
