/*
 * Routes clicks inside a MispDialog4. The terms button builds and shows a web view dialog with the
 * terms text and ticks the terms checkbox. The check button reports the checkbox state to the
 * dialog's callback and then dismisses. Cancel dismisses without calling the callback.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.encrypt.ObjectStreamException;
import kvp.jjy.ObviVik.newly.view.MispDialog4;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class MispDialog4ClickListener implements View.OnClickListener {

	public final MispDialog4 dialog;

	public MispDialog4ClickListener(MispDialog4 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_term_view:
		    String dialogContent = MyAlertDialog.xorDecode("");
			// A new web view dialog is created and stored on each click, replacing any earlier
			// one.
			MispDialog4.setWebViewDialog(dialog, new MispWebViewDialog(MispDialog4.getContext(dialog), ObjectStreamException.unscramble(""), MispDialog4.getContext(dialog).getString(R.string.issue_terms_1), dialogContent, 1));
			MispDialog4.getWebViewDialog(this.dialog).show();
			// Opening the terms ticks the checkbox immediately, so a later check click reports
			// true.
			MispDialog4.getTermCheckBox(dialog).setChecked(true);
			break;
		case R.id.btn_check:
			// The callback receives the checkbox state; a null callback is skipped, but the dialog
			// still closes.
			if(MispDialog4.getTermCheckBox(dialog).isChecked()){
				if(MispDialog4.getCallback(dialog) != null){
					MispDialog4.getCallback(dialog).onConfirm(true);
				}
			}
			else{
				if(MispDialog4.getCallback(dialog) != null){
					MispDialog4.getCallback(dialog).onConfirm(false);
				}
			}
			this.dialog.dismiss();
			break;
		case R.id.btn_cancel:
			this.dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
