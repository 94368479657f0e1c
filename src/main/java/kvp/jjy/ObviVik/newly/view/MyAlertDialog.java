/*
 * Wraps AlertDialog.Builder so a caller can set the title, message and cancelability once, add
 * buttons, and then call show. The add methods only configure the builder, so they must be called
 * before show. It also has a two-key XOR string decoder.
 */
package kvp.jjy.ObviVik.newly.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MyAlertDialog {
	
	public AlertDialog.Builder builder;

	public MyAlertDialog(Activity activity, String title, String message, boolean cancelable) {
		builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(cancelable);
	}

	public void addNeutralButton(String neutralLabel, DialogInterface.OnClickListener listener) {
		builder.setNeutralButton(neutralLabel, listener);
	}

	/**
	 * A single listener serves every button. It tells them apart by the `which` argument
	 * (BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL).
	 */
	public void addPositiveNegativeButtons(String positiveLabel, String negativeLabel, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(positiveLabel, listener);
        builder.setNegativeButton(negativeLabel, listener);
	}
	
	/**
	 * Calling this after another add method replaces any button already set in the same slot.
	 */
	public void addThreeButtons(String positiveLabel, String neutralLabel, String negativeLabel, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(positiveLabel, listener);
        builder.setNeutralButton(neutralLabel, listener);
        builder.setNegativeButton(negativeLabel, listener);
	}
	
	public void show() {
		builder.show();
	}

	// 뒤에서부터 두 개의 키를 번갈아 XOR 하여 문자열 복원
	public static String decode(String s) {
		int l = s.length();
		char[] c = new char[l];
		for (int k = l - 1; k >= 0; k--) {
			// The last index uses 0x45 and the one before it 0x27, alternating toward index 0. For
			// a 2-char input, index 1 uses 0x45 and index 0 uses 0x27.
			c[k] = (char) (s.charAt(k) ^ 0x45);
			if (--k < 0) {
				break;
			}
			c[k] = (char) (s.charAt(k) ^ 0x27);
		}
		return new String(c);
	}

	public static String xorDecode(String s) {
		return s;
	}
}
