/*
 * Ignores ticks. On expiry it sets the activity's finished flag first, then sends message code 3
 * to the activity's handler, so the handler sees the flag already set.
 */
package app.ObviVik;

import android.os.CountDownTimer;
import android.os.Message;

public class TimeoutTimer3 extends CountDownTimer {
    public final MispAndroid320 activity;

    public TimeoutTimer3(final MispAndroid320 activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override public void onTick(final long millisUntilFinished) {
    }

    @Override public void onFinish() {
        MispAndroid320.setFinished(activity, true);

        MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 3));
    }
}
