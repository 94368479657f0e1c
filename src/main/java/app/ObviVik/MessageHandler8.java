/*
 * Refreshes the certificate list of its CertListFragment2 owner when a message arrives whose what
 * equals CertListFragment2.idCounter.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class MessageHandler8 extends Handler {
    public final CertListFragment2 owner;

    public MessageHandler8(CertListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value pass through the base handler and are otherwise
        // ignored.
        if (msg.what == CertListFragment2.idCounter) {
            CertListFragment2.refreshCerts(owner);
        }
    }
}
