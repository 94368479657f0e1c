/*
 * Countdown timer that ignores ticks and calls the activity's handleTimeout once the full duration
 * j has elapsed; j2 is the tick interval.
 */
package app.ObviVik;

import android.os.CountDownTimer;

public class TimeoutTimer5 extends CountDownTimer {
    public final MispAndroid320 activity;

    public TimeoutTimer5(MispAndroid320 obviVik, long j, long j2) {
        super(j, j2);
        this.activity = obviVik;
    }

    @Override
    public void onTick(long j) {
    }

    @Override
    public void onFinish() {
        this.activity.handleTimeout();
    }
}
