/*
 * Handles a click on the ad dialog's close control by storing the current time through
 * TimestampStore and then dismissing the dialog.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.AdWebViewDialog;

public class AdDialogCloseListener implements View.OnClickListener {

	public final AdWebViewDialog dialog;

	public AdDialogCloseListener(AdWebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The timestamp is written before dismiss, using the dialog's host context.
		TimestampStore.getInstance().saveTimestamp(AdWebViewDialog.getHostContext(dialog), System.currentTimeMillis());
		dialog.dismiss();
	}

}
