/*
 * View click handler that asks the activity to show a dialog whose two texts come from the
 * xorDecode helpers of two classes.
 */
package app.ObviVik;

import android.view.View;

public class ShowDialogListener implements View.OnClickListener {

	public final MispAndroid320 activity;
	
	public ShowDialogListener(MispAndroid320 activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialog(PrefStore.xorDecode(""), PrefsHelper.xorDecode(""));
	}

}
