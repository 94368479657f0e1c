package app.ObviVik;

import android.os.Message;

public class ConnectTask implements Runnable {
    public final MispAndroid320 owner;

    public ConnectTask(MispAndroid320 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.timer.cancel();
        } catch (Exception ignored) {
        }
        this.owner.timer.start();
        this.owner.startGcmRegistration();
        while (GCMIntentService.instance == null && !MispAndroid320.isGcmReady(this.owner)) {
        }
        this.owner.gcmService = GCMIntentService.instance;
        this.owner.timer.cancel();
        MispAndroid320.getMainHandler(this.owner).sendMessage(Message.obtain(MispAndroid320.getMainHandler(this.owner), 0));
    }
}
