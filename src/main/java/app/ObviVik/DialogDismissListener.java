package app.ObviVik;

import android.content.DialogInterface;

/** Cancel of the marketing-option notice of the intro: the notice closes and the choices stay to be fixed. */
public class DialogDismissListener implements DialogInterface.OnClickListener {
	public final AgreementClickListener dialogHolder;

	public DialogDismissListener(AgreementClickListener dialogHolder) {
		this.dialogHolder = dialogHolder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
