/*
 * Flags the push item at the stored index by setting its isValid field, then asks the host
 * fragment to show a delete-confirmation popup with the host's backListener as the handler.
 */
package app.ObviVik;

import android.view.View;

public class DeletePushClickListener implements View.OnClickListener {
    public final PushListAdapter owner;
    public final int index;

    public DeletePushClickListener(final PushListAdapter pushListAdapter, final int index) {
        this.owner = pushListAdapter;
        this.index = index;
    }

    @Override
    public void onClick(final View view) {
        ((PushItem) PushListAdapter.getItems(this.owner).get(this.index)).isValid = true;
        // The item is flagged before the popup appears. The index must still be valid for the
        // adapter's items, or the list lookup throws.
        PushListFragment2.showPopup(this.owner.host, this.owner.host.getResources().getString(R.string.push_delete_ask_popup_title), this.owner.host.getResources().getString(R.string.push_delete_ask_popup_msg), this.owner.host.backListener);
    }
}
