package app.ObviVik;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogButtonClickListener implements DialogInterface.OnClickListener {
	
	public final SmsOtpConfirm owner;
	
	public DialogButtonClickListener(SmsOtpConfirm context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (which == AlertDialog.BUTTON_POSITIVE) {
			owner.dialog.inputMethodManager.hideSoftInputFromWindow(owner.dialog.otpInput.getWindowToken(), 0);
			
			// 확인을 누른 경우
			SmsOtpDialog.getConfirmHandler(owner.dialog).sendState(10);
		}
		else if (which == AlertDialog.BUTTON_NEGATIVE) {
			
			// 취소를 누른 경우
			SmsOtpDialog.getCancelHandler(owner.dialog).sendState(2);
		}
	}

}
