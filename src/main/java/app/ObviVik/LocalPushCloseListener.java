/*
 * View click handler that closes the local push dialog activity it wraps by calling finish on any
 * click.
 */
package app.ObviVik;

import android.view.View;

public class LocalPushCloseListener implements View.OnClickListener {

	public final LocalPushDialogActivity activity;
	
	public LocalPushCloseListener(LocalPushDialogActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
