package com.tms.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;

/**
 * Receiver whose onReceive only stores context and intent. Subclasses call super.onReceive before
 * using getPushMsg or getRemoteMessage, otherwise both return null.
 */
public class NotificationInterceptor extends BroadcastReceiver {
    private Context context;
    private Intent intent;

    public NotificationInterceptor() {

    }

	/* CLASS METHODS */

    /**
     * Push message notification 표시 여부 (사용자 규칙)
     *
     * @return true : notification 표시, false : notification 표시하지 않음
     */
    public boolean showNotification() {
        // Default is true for every message.
        return true;
    }

    /**
     * 전달받은 context 와 intent 를 저장한다.
     *
     * @param context receiver context
     * @param intent  received intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

	
	/* GET / SET  pushMsg */

    /**
     * Push msg
     *
     * @return PushMsg {@link PushMsg}
     */
    public PushMsg getPushMsg() {
        if ((this.context != null) && (this.intent != null)) {
            return new PushMsg(this.intent.getExtras());
        } else {
            CLog.e("[NotificationInterceptor] must be declared \"super.onReceive(context, intent);\" first");
            return null;
        }
    }

    /**
     * RemoteMessage
     * 푸시 메시지 수신 시 전달되는 데이터
     *
     * @return RemoteMessage {@link RemoteMessage}
     */
    public RemoteMessage getRemoteMessage() {
        try {
            if((this.context != null) && (this.intent != null)) {
                // Any exception while reading the "remoteMessage" Parcelable extra is logged and
                // returned as null, so callers only need a null check.
                return this.intent.getParcelableExtra("remoteMessage");
            } else {
                CLog.e("[NotificationInterceptor] must be declared \"super.onReceive(context, intent);\" first");
                return null;
            }
        } catch (Exception e) {
            CLog.e(e.toString());
            return null;
        }
    }
}
