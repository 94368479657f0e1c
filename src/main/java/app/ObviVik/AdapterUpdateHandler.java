/*
 * Reinstalls the owning ListDialog's adapter on its list view, then shows or hides the dialog's
 * status text from the message.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that sets the ListDialog's adapter and toggles its status view.
 */
public class AdapterUpdateHandler extends Handler {
    public final ListDialog owner;

    public AdapterUpdateHandler(ListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        ListDialog.getListView(owner).setAdapter(ListDialog.getListAdapter(owner));
        // An arg1 of 1 shows the status view; any other value, including the default 0, hides it
        // with GONE.
        if (msg.arg1 == 1) {
            ListDialog.getStatusTextView(owner).setVisibility(View.VISIBLE);
        } else {
            ListDialog.getStatusTextView(owner).setVisibility(View.GONE);
        }
    }
}
