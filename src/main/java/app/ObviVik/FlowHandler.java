package app.ObviVik;

import android.os.Handler;
import android.os.Message;

/**
 * Drives TapSignManager's request cycle. Message 0 builds a new TapSignRequests and asks for
 * status, and 101 asks the current requests object for a check. Messages 404 and 405 wait one
 * second and then resend 0 or 101 through the manager's handler. Other message codes are ignored.
 */
public class FlowHandler extends Handler {
    public final TapSignManager owner;

    public FlowHandler(final TapSignManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0: {
                // Each message 0 replaces the stored requests object, so a later 101 uses
                // whichever one the most recent 0 created.
                TapSignManager.setRequests(this.owner, new TapSignRequests((MispAndroid320) TapSignManager.activityOf(this.owner), this.owner.serviceCallback));
                TapSignManager.requestsOf(this.owner).requestStatus();
                break;
            }
            case 101: {
                TapSignManager.requestsOf(this.owner).requestCheck();
                break;
            }
            case 404: {
                try {
                    // The sleep blocks the thread this handler runs on for the full second, so its
                    // looper handles no other message meanwhile; if interrupted, the retry message
                    // is never sent.
                    Thread.sleep(1000L);
                    TapSignManager.handlerOf(this.owner).sendEmptyMessage(0);
                }
                catch (InterruptedException ex3) {
                    ex3.printStackTrace();
                }
                break;
            }
            case 405: {
                try {
                    Thread.sleep(1000L);
                    TapSignManager.handlerOf(this.owner).sendEmptyMessage(101);
                }
                catch (InterruptedException ex2) {
                    ex2.printStackTrace();
                }
                break;
            }
        }
    }
}
