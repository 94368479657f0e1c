package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.ObviVik.GCM.PushListActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
	public final PushListActivity activity;

	public DismissDialogClickListener(PushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
