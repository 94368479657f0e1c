/*
 * Reacts only to message 20, by fetching the NotificationManager and cancelling notifications
 * 12345 and 123456; the null check skips the cancels when the service lookup returns nothing. All
 * other messages are ignored.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;

import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;

final class ResultLogHandler extends Handler {
    final ResultLogActivity activity;

    ResultLogHandler(ResultLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 20) {
            this.activity.notificationManager = (NotificationManager) this.activity.getSystemService(RootingCheckThread.decode(""));
            if (this.activity.notificationManager != null) {
                this.activity.notificationManager.cancel(12345);
                this.activity.notificationManager.cancel(123456);
            }
        }
    }
}
