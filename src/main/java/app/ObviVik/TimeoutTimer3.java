package app.ObviVik;

import android.os.CountDownTimer;
import android.os.Message;

public class TimeoutTimer3 extends CountDownTimer {
    public final ObviVik activity;

    public TimeoutTimer3(final ObviVik activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override public void onTick(final long millisUntilFinished) {
    }

    @Override public void onFinish() {
        ObviVik.setFinished(activity, true);

        ObviVik.getHandler(activity).sendMessage(Message.obtain(ObviVik.getHandler(activity), 3));
    }
}
