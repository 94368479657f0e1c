package app.ObviVik;

import java.util.TimerTask;

import kvp.jjy.MispAndroid320.GCM.TelvaNixReceiver;

public class PollTask extends TimerTask {

    public final TelvaNixReceiver receiver;

    public PollTask(TelvaNixReceiver telvaNixReceiver) {
        receiver = telvaNixReceiver;
    }

    @Override
    public void run() {
        WakeLockHelper.release();
    }
}
