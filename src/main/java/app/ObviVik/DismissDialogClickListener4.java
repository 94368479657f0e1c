/*
 * Dismisses the given MispDialog when its check or cancel button is clicked, and ignores clicks
 * from any other view.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class DismissDialogClickListener4 implements View.OnClickListener {

	public final MispDialog dialog;

	public DismissDialogClickListener4(MispDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_check) {
			dialog.dismiss();
		} else if (view.getId() == R.id.btn_cancel) {
			dialog.dismiss();
		}
	}

}
