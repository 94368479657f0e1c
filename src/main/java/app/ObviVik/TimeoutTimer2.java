/*
 * Countdown that, on finishing, marks the activity as timed out and posts message 0 to its
 * handler, at most once because timedOut is checked and set first; ticks do nothing.
 */
package app.ObviVik;

import android.os.CountDownTimer;

public class TimeoutTimer2 extends CountDownTimer {
    public final MispAndroid320 activity;
    public TimeoutTimer2(MispAndroid320 activity, long millis, long interval) {
        super(millis, interval);
        this.activity = activity;
    }

    public void onFinish() {
        if (!this.activity.timedOut) {
            this.activity.timedOut = true;
            this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(0));
        }
    }

    public void onTick(long millisUntilFinished) {
    }
}
