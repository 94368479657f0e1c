package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import app.ObviVik.encrypt.Number;

/**
 * handles the buttons of the push setting dialog
 * @see MispSetup_Push#loadPushTimes()
 */
public class SetupPushDialogListener implements DialogInterface.OnClickListener {

	public final MispSetup_Push	setupActivity;

	public SetupPushDialogListener(MispSetup_Push setupActivity) {
		this.setupActivity = setupActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		switch (button) {
			case DialogInterface.BUTTON_NEGATIVE:
				setupActivity.prefStore.putInt(Number.unscramble(""), setupActivity.startHour);
				setupActivity.prefStore.putInt(XorStringUtil.xorDecode(""), setupActivity.startMinute);
				setupActivity.prefStore.putInt(Number.unscramble(""), setupActivity.endHour);
				setupActivity.prefStore.putInt(XorStringUtil.xorDecode(""), setupActivity.endMinute);
				setupActivity.startTimeText.setText(setupActivity.formatTime(setupActivity.startHour, setupActivity.startMinute));
				setupActivity.endTimeText.setText(setupActivity.formatTime(setupActivity.endHour, setupActivity.endMinute));
				break;

			case DialogInterface.BUTTON_POSITIVE:
				setupActivity.loadPushTimes();
				break;
		}
	}
}
