/*
 * Forwards every click to the activity's handleMenuAction with action 14, its current
 * actionTarget, and true.
 */
package app.ObviVik;

import android.view.View;

public class MispClickListener implements View.OnClickListener {
	public final MispAndroid320 actionActivity;

	public MispClickListener(MispAndroid320 activity) {
		this.actionActivity = activity;
	}

	@Override
    public void onClick(View v)
    {
		actionActivity.handleMenuAction(14, actionActivity.actionTarget, true);
    }
}
