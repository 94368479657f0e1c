/*
 * Opens MainMenuActivity with the integer extra 23 for every broadcast received.
 */
package kvp.jjy.MispAndroid320.newly.quarivik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ObviVik.MessageDialog;
import app.ObviVik.newly.main.MainMenuActivity;

public class QuarivikEventReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent intentNew = new Intent(context, MainMenuActivity.class);
		// A receiver's context is not an activity, so starting one requires a new task.
		intentNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentNew.putExtra(MessageDialog.decode(""), 23);

		context.startActivity(intentNew);
	}
}
