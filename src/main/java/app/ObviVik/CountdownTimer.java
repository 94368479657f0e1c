/*
 * Drives a per-second countdown on the activity. Each tick, unless paused, lowers the activity's
 * own remaining-seconds counter rather than using millisUntilFinished, and shows the result as
 * minutes and seconds in two pairs of views. The activity's expiry handler runs once the counter
 * drops below zero.
 */
package app.ObviVik;

import android.os.CountDownTimer;

public class CountdownTimer extends CountDownTimer {
    public final MispAndroid320 activity;

    public CountdownTimer(MispAndroid320 mispAndroid, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mispAndroid;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Paused ticks change nothing, so the count resumes from the same value.
        if (!this.activity.timerPaused) {
            this.activity.remainingSeconds = this.activity.remainingSeconds - 1;
            if (this.activity.remainingSeconds < 0) {
                this.activity.onTimeExpired();
                return;
            }
            this.activity.minutesView.setText(String.valueOf(this.activity.remainingSeconds / 60));
            this.activity.minutesViewAlt.setText(String.valueOf(this.activity.remainingSeconds / 60));
            String strSeconds = String.valueOf(this.activity.remainingSeconds % 60);
            // Example: 125 seconds shows minutes 2 and seconds 5, and the single-digit 5 gets the
            // decoded prefix.
            if (strSeconds.length() == 1) {
                strSeconds = LocalizedTextResolver.decodeXor("") + strSeconds;
            }
            this.activity.secondsView.setText(strSeconds);
            this.activity.secondsViewAlt.setText(strSeconds);
        }
    }

    @Override
    public void onFinish() {
    }
}
