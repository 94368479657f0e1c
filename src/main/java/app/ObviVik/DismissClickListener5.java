/*
 * Dismisses the clicked dialog, then asks its owner's own owner to open the main menu.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DismissClickListener5 implements DialogInterface.OnClickListener {

	public final DismissDialogHost owner;

	public DismissClickListener5(DismissDialogHost arg0) {
		owner = arg0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.owner.openMainMenu();

	}

}
