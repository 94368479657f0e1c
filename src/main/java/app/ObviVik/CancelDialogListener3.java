/*
 * Dialog click handler that cancels the pending result held by the wrapped AlertWebChromeClient,
 * whichever dialog button it is attached to.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class CancelDialogListener3 implements DialogInterface.OnClickListener {

	public final AlertWebChromeClient dialog;
	
	public CancelDialogListener3(AlertWebChromeClient dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlertWebChromeClient.getPendingResult(this.dialog).cancel();
	}

}
