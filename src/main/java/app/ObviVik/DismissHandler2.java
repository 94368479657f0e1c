/*
 * Handler that, for any message whatever its what value, hides the progress indicator of the main
 * activity reached through the owning callback's owner.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class DismissHandler2 extends Handler {
    public final TapSignResultCallback3 owner;

    public DismissHandler2(final TapSignResultCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.owner.mainActivity.hideProgress();
    }
}
