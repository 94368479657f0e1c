package app.ObviVik;

import android.content.DialogInterface;

/** OK of the notice that the fingerprint option is on already: the option is left as it was. */
public class CancelDialogClickListener implements DialogInterface.OnClickListener {
	public final FingerprintToggleListener owner;

	public CancelDialogClickListener(FingerprintToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MispAndroid320.setBusy(owner.activity, false);
		dialog.dismiss();
	}
}
