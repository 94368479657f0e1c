/*
 * Handler that, for every message it receives and regardless of its contents, closes the main
 * activity's left drawer and then opens its right drawer, reaching that activity through the
 * owning CardMenuFragment.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class RefreshHandler3 extends Handler {

    public final CardMenuFragment owner;

    public RefreshHandler3(CardMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        CardMenuFragment.getMainActivity(owner).setLeftDrawerOpen(false);

        CardMenuFragment.getMainActivity(owner).setRightDrawerOpen(true);
    }
}
