/*
 * Handles the buttons of a dialog raised from a Tapsign result callback by switching the main
 * activity's fragment.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogButtonClickListener implements DialogInterface.OnClickListener {
	
	public final TapSignResultCallback3 owner;
	
	public DialogButtonClickListener(TapSignResultCallback3 context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Positive hides the keyboard tied to the OTP input, then shows fragment 10. Negative
		// shows fragment 2, and any other button does nothing.
		if (which == AlertDialog.BUTTON_POSITIVE) {
			owner.owner.imm.hideSoftInputFromWindow(owner.owner.otpInput.getWindowToken(), 0);
			
			// 확인을 누른 경우
			owner.owner.mainActivity.showFragment(10);
		}
		else if (which == AlertDialog.BUTTON_NEGATIVE) {
			
			// 취소를 누른 경우
			owner.owner.mainActivity.showFragment(2);
		}
	}

}
