package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.AdPopupWebViewDialog;

public class AdDialogDismissListener implements View.OnClickListener {
	public final AdPopupWebViewDialog dialog;

	public AdDialogDismissListener(AdPopupWebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AdPopupWebViewDialog.getSelf(this.dialog).dismiss();
	}
}
