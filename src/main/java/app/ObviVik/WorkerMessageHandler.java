package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class WorkerMessageHandler extends Handler {

    public final TapSignCallback owner;

    public WorkerMessageHandler(TapSignCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        CallbackHost.getMainActivity15(this.owner.host).refreshScreen();
    }
}
