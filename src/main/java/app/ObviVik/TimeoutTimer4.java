/*
 * A countdown timer for the activity that ignores ticks. When it finishes, it logs, sets the
 * activity's timedOut flag and posts message 39 to the activity's handler.
 */
package app.ObviVik;

import android.os.CountDownTimer;
import android.os.Message;

public class TimeoutTimer4 extends CountDownTimer {
    public final MispAndroid320 activity;

    public TimeoutTimer4(final MispAndroid320 activity, final long n, final long n2) {
        super(n, n2);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Logger3.logInfo(StringKeys4.decodeXorString(""), ItemTypes.xorTransform(""));
        // The flag is set before the message is posted, so the handler already sees timedOut as
        // true when it processes message 39.
        this.activity.timedOut = true;
        MispAndroid320.getHandler(this.activity).sendMessage(Message.obtain(MispAndroid320.getHandler(this.activity), 39));
    }

    @Override
    public void onTick(final long n) {
    }
}
