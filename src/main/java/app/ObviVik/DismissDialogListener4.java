package app.ObviVik;

import android.view.View;

/** Close of the TapSign payment dialog. */
public class DismissDialogListener4 implements View.OnClickListener {
	public final TapsignPaymentDialog dialog;

	public DismissDialogListener4(TapsignPaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
