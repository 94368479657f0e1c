package app.ObviVik;

import android.os.CountDownTimer;

public class ResendCountDownTimer extends CountDownTimer {
    public final MispAndroid320 activity;

    public ResendCountDownTimer(MispAndroid320 activity, long j, long j2) {
        super(j, j2);
        this.activity = activity;
    }

    @Override
    public void onTick(long j) {
    }

    @Override
    public void onFinish() {
        this.activity.resendExpired = true;
        this.activity.updateResendState();
        this.activity.getResendButton().setEnabled(true);
        this.activity.updateCodeView();
        this.activity.finishResend();
    }
}
