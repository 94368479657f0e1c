/*
 * Dismisses the activity's dialog. When packageName differs from a decoded string, it calls
 * runResultLogNotification and fetches the NotificationManager. A second comparison of packageName
 * against a decoded string then decides whether notification 12345 is cancelled at once.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.NotificationManager;
import android.content.DialogInterface;

import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;
import com.runtime.text.codec.StringDecoder;

final class ResultLogDismissListener implements DialogInterface.OnClickListener {
    final ResultLogActivity activity;

    ResultLogDismissListener(ResultLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dialog.dismiss();
        if (!StringDecoder.decode("").equals(this.activity.packageName)) {
            this.activity.runResultLogNotification();
            this.activity.notificationManager = (NotificationManager) this.activity.getSystemService(RootingCheckThread.decode(""));
            if (StringDecoder.decode("").equals(this.activity.packageName)) {
                this.activity.notificationManager.cancel(12345);
            }
        }
    }
}
