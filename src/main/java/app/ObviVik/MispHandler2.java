package app.ObviVik;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;

/**
 * The main activity's handler: it keeps the last verification's details (name, message, amount) and shows the
 * verification result (message 3 with its details, message 2 with a failure kind); the other messages are the
 * main flow's (MispHandler).
 */
public class MispHandler2 extends MispHandler {

	public String authName = "";
	public String authMessage = "";
	public String authAmount = "";

	public MispHandler2(MispAndroid320 activity) {
		super(activity);
	}

	public static String readAuthName(MispHandler2 h) { return h.authName; }
	public static String readAuthMessage(MispHandler2 h) { return h.authMessage; }
	public static String readAuthAmount(MispHandler2 h) { return h.authAmount; }
	public static void writeAuthName(MispHandler2 h, String v) { h.authName = v == null ? "" : v; }
	public static void writeAuthMessage(MispHandler2 h, String v) { h.authMessage = v == null ? "" : v; }
	public static void writeAuthAmount(MispHandler2 h, String v) { h.authAmount = v == null ? "" : v; }

	@Override
	public void handleMessage(Message message) {
		if (message.what == 3 && message.peekData() != null && !message.peekData().isEmpty()) {
			showVerifyResult(message.getData());
			return;
		}
		if (message.what == 2 && message.obj instanceof Integer) {
			activity.hideProgress();
			activity.reportError(((Integer) message.obj).intValue());
			return;
		}
		super.handleMessage(message);
	}

	/** The verification's answer: the details are kept and the user confirms to go on. */
	public void showVerifyResult(Bundle data) {
		activity.hideProgress();
		StringBuilder text = new StringBuilder();
		for (String key : data.keySet()) {
			String value = data.getString(key);
			if (value != null && value.length() > 0) text.append(value).append('\n');
		}
		writeAuthName(this, text.toString().trim());
		if (activity.isFinishing()) return;
		MispAndroid320.alertShowing = true;
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.alert_title_guide))
				.setMessage(text.toString().trim())
				.setCancelable(false)
				.setPositiveButton(activity.getString(R.string.button_ok), new ConfirmClickListener8(this))
				.show();
	}
}
