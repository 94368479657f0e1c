/*
 * Runs the activity's update check and stores its result on the activity. Unless the activity has
 * stopped, it then posts message 31 to the activity's handler.
 */
package app.ObviVik;

import android.os.Message;

public class UpdateRunnable implements Runnable {

    public final MispAndroid320 activity;

    public UpdateRunnable(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MispAndroid320.setUpdateResult(this.activity, this.activity.updateChecker.check());
        // The result is stored even when the activity has stopped; only the message to the handler
        // is skipped.
        if (!this.activity.stopped) {
            MispAndroid320.getHandler(this.activity).sendMessage(Message.obtain(MispAndroid320.getHandler(this.activity), 31));
        }
    }
}
