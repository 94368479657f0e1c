/*
 * View click handler that closes the given MispAndroid320 activity by calling finish on any click.
 */
package app.ObviVik;

import android.view.View;

public class FinishClickListener5 implements View.OnClickListener {

	public final MispAndroid320 activity;
	
	public FinishClickListener5(MispAndroid320 activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.finish();
	}

}
