/*
 * Timer task that, when it fires, releases the wake lock through WakeLockHelper; run does not use
 * the stored receiver.
 */
package app.ObviVik;

import java.util.TimerTask;

public class ReceiverTimerTask extends TimerTask {
    public final C2DMReceiver receiver;
    
    public ReceiverTimerTask(C2DMReceiver receiver) {
        super();
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        WakeLockHelper.release();
    }
    
}
