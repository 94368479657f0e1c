package com.quarira.transkey;

import android.content.DialogInterface;

// OK button of the keypads' alerts (length, disabled key): closes the alert.
public class DialogOkListener implements DialogInterface.OnClickListener {
	public DialogOkListener(Object keypad) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
