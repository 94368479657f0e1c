/*
 * Hides the main activity's progress indicator for every message it receives, whatever the
 * message's what code or data. It reaches that activity through its owner's own owner.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class WorkerMessageHandler extends Handler {

    public final MainScreen owner;

    public WorkerMessageHandler(MainScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        TapSignManagementFragment.getMainActivity(this.owner.owner).hideProgress();
    }
}
