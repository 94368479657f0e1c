package app.ObviVik;

import android.os.CountDownTimer;
import android.os.Message;

public class TimeoutTimer7 extends CountDownTimer {
    public final MispAndroid320 activity;
    
    public TimeoutTimer7(MispAndroid320 activity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.handler.sendMessage(Message.obtain(activity.handler,
        		96));
    }
}
