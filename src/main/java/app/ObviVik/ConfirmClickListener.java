package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

	public final JsDialogChromeClient owner;


	public ConfirmClickListener(JsDialogChromeClient client) {
        this.owner = client;
    }
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

		JsDialogChromeClient.getPendingResult(owner).confirm();
	}
}
