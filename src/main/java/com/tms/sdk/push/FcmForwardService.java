/*
 * Re-sends a message Bundle to PushReceiver as an explicit broadcast with the FCM receive action,
 * so it goes through the same receive path as other pushes; binding is not supported because
 * onBind returns null.
 */
package com.tms.sdk.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * FcmForwardService Class
 * Forward FCM to PushReceiver
 */
public class FcmForwardService extends Service {

    public void forwardPushToReceiver(Context context, Bundle bundle) {
        // Call PushReceiver
        Intent intent = new Intent(getApplicationContext(), PushReceiver.class);
        intent.setAction("com.google.android.fcm.intent.RECEIVE");
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }
}
