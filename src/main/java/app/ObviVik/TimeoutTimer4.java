package app.ObviVik;

import android.os.CountDownTimer;
import android.os.Message;

public class TimeoutTimer4 extends CountDownTimer {
    public final ObviVik activity;

    public TimeoutTimer4(final ObviVik activity, final long n, final long n2) {
        super(n, n2);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Logger3.logInfo(StringKeys4.decodeXorString(""), ItemTypes.xorTransform(""));
        this.activity.timedOut = true;
        ObviVik.getHandler(this.activity).sendMessage(Message.obtain(ObviVik.getHandler(this.activity), 39));
    }

    @Override
    public void onTick(final long n) {
    }
}
