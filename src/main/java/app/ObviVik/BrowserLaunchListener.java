package app.ObviVik;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kvp.jjy.ObviVik.newly.view.MispToast;

public class BrowserLaunchListener implements DialogInterface.OnClickListener {

	public final MispAndroid320	activity;

	public BrowserLaunchListener(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent goIntent = new Intent(MispToast.xorDecode(""), Uri.parse(ConfigEntry.decode("")));
		goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(goIntent);
		activity.finish();
	}
}
