package app.ObviVik;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that, for any message, refreshes the owner's activity view and then dismisses its
 * progress indicator, running on this handler's looper thread.
 */
public class RefreshHandler extends Handler {
    public final TapSignCallback2 owner;

    public RefreshHandler(TapSignCallback2 tapSignCallback) {
        this.owner = tapSignCallback;
    }

    @Override
    // android.os.Handler
    public void handleMessage(Message msg) {
        this.owner.activity.refreshView();
        this.owner.activity.dismissProgress();
    }
}
