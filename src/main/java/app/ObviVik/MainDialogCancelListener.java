package app.ObviVik;

import android.content.DialogInterface;

public class MainDialogCancelListener implements DialogInterface.OnClickListener {
	public final MispAndroid320 activity;

	public MainDialogCancelListener(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.switchScreen(14, false);
	}

}
