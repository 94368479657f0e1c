/*
 * Handler that, for any message, calls Trance.runFinishAndNotify on the Trance it was built with,
 * ignoring the message contents.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.tapsign.comms.Trance;

public class TranceRefreshHandler extends Handler {

    public final Trance trance;

    public TranceRefreshHandler(final Trance trance) {
        this.trance = trance;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Trance.runFinishAndNotify(trance);
    }
}
