/*
 * A dialog button listener that ignores which button was pressed and always calls
 * MispAndroid320.exitApp with its activity.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ExitDialogListener3 implements DialogInterface.OnClickListener {
	public final MispAndroid320 activity;
	public ExitDialogListener3(final MispAndroid320 baseAppCompatActivity) {
		activity = baseAppCompatActivity;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int n) {
		MispAndroid320.exitApp(activity);
	}
}
