/*
 * Hides the main activity's progress, reached through the callback's activity, for any message
 * regardless of its what code.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class TapSignRefreshHandler extends Handler {

    public final TapSignCallback owner;

    public TapSignRefreshHandler(TapSignCallback callback) {
        this.owner = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        IssuePinFragment.getMainActivity7(owner.activity).hideProgress();
    }
}
