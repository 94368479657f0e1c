/*
 * Whichever dialog button is pressed, starts an activity for the intent's action with request code
 * 200.
 */
package app.ObviVik;

import android.content.DialogInterface;
import android.content.Intent;

public class SettingsClickListener implements DialogInterface.OnClickListener {
	public final MispAndroid320 activity;

	public SettingsClickListener(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(ItemTypes.xorTransform(""));
		activity.startActivityForResult(intent, 200);
	}

}
