package app.ObviVik;

import android.os.CountDownTimer;

public class TimeoutCountDownTimer extends CountDownTimer {
    public final SocketClient owner;

    public TimeoutCountDownTimer(SocketClient socketClient, long j, long j2) {
        super(j, j2);
        this.owner = socketClient;
    }

    @Override
    public void onTick(long j) {
    }

    @Override
    public void onFinish() {
        try {
            this.owner.disconnect();
        } catch (Exception e) {
        }
        this.owner.host.stage = 6;
        this.owner.host.setContentView(R.layout.main);
        this.owner.host.showNoticeDialog(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), IntentCrypto.decodeString(""));
        this.owner.host.loginState = 2;
        if (this.owner.host.waitDialog != null) {
            this.owner.host.timeoutHandled = true;
            this.owner.host.waitDialog.dismiss();
            this.owner.host.waitDialog = null;
        }
    }
}
