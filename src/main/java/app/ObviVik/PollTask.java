package app.ObviVik;

import java.util.TimerTask;

import kvp.jjy.ObviVik.GCM.TelvaNixReceiver;

/**
 * Timer task that, when it fires, releases the wake lock through WakeLockHelper; the receiver
 * reference is only stored.
 */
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
