/*
 * Handles the two buttons of a popup owned by PushListFragment2. The check button deletes, through
 * the fragment's push manager, the file named after the timestamp of each item flagged isValid,
 * removes those items, then refreshes the adapter and count text and closes the popup. The cancel
 * button clears every isValid flag and closes the popup.
 */
package app.ObviVik;

import android.view.View;

public class CardSelectDialogListener implements View.OnClickListener {
	public final PushListFragment2 dialog;
	
	public CardSelectDialogListener(PushListFragment2 dialog) {
		this.dialog = dialog;
	
	}
	
	@Override
	public void onClick(View view) {
		// Used only by the cancel branch to walk the list.
		int resetIndex = 0;
		if (view.getId() == R.id.btn_check) {
			// Delete every checked item; step back after a removal so no item is skipped
			int index = 0;
			while (index < PushListFragment2.getPushItems(this.dialog).size()) {
				if (((PushItem) PushListFragment2.getPushItems(this.dialog).get(index)).isValid) {
					// The file name is the timestamp as a decimal string, e.g. 42 becomes "42".
					PushListFragment2.getPushManager(this.dialog).deleteFile(Long.toString(((PushItem) PushListFragment2.getPushItems(this.dialog).get(index)).timestamp));
					PushListFragment2.getPushItems(this.dialog).remove(index);
					index = (index - 1);
				
				}
				index = (index + 1);
			
			}
			// Refreshing after the loop means the adapter and count see the final list, e.g. 5
			// items with 2 checked leave a count of 3.
			PushListFragment2.getListAdapter(this.dialog).notifyDataSetChanged();
			PushListFragment2.getCountText(this.dialog).setText(String.valueOf(PushListFragment2.getPushItems(this.dialog).size()));
			PushListFragment2.getPopupDialog(this.dialog).dismiss();
		} else if (view.getId() == R.id.btn_cancel) {
			while(resetIndex < PushListFragment2.getPushItems(this.dialog).size()){
				((PushItem) PushListFragment2.getPushItems(this.dialog).get(resetIndex++)).isValid = false;
			}
			PushListFragment2.getPopupDialog(this.dialog).dismiss();
		}
	
	}
	
}
