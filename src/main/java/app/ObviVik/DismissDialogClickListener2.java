/*
 * Keeps the activity it was given, but its click handler ignores the dialog, the button index and
 * that activity.
 */
package app.ObviVik;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 *
 */
public class DismissDialogClickListener2 implements DialogInterface.OnClickListener {

	public final MispAndroid320 activity;

	public DismissDialogClickListener2(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
