/*
 * On the exit dialog's click, saves the activity's selected tab to a preference store when the tab
 * is not blank. It then runs the activity's exit handling and finishes the activity.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;
import kvp.jjy.ObviVik.newly.view.MispToast;

public class ExitClickListener4 implements DialogInterface.OnClickListener {
	public final MispAndroid320 activity;
	
	public ExitClickListener4(MispAndroid320 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tab is saved before exit handling and finish, so it is stored before the activity
		// closes.
		if(AppUtils.isBlank(activity.selectedTab) == false) {
			PrefStore mPref = new PrefStore(MispAndroid320.getAppContext(activity), SlidingActivityHelper.iiiiiiIIiiI(""));
			
			mPref.putString(MispToast.xorDecode(""), activity.selectedTab);
		}

		activity.handleExit(SlidingActivityHelper.iiiiiiIIiiI(""));

		activity.finish();
	}
}
