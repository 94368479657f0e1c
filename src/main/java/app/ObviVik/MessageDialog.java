/*
 * Wraps an AlertDialog.Builder: the constructor sets title, message and whether the dialog can be
 * cancelled, the add methods attach buttons, and show builds and displays the dialog. It also has
 * a static XOR string decoder.
 */
package app.ObviVik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MessageDialog {
	public AlertDialog.Builder builder;

	public MessageDialog(Activity activity, String title, String message, boolean cancelable) {
		builder = new AlertDialog.Builder(activity);
		
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(cancelable);
	}

	public void addNeutralButton(String caption, DialogInterface.OnClickListener listener) {
		builder.setNeutralButton(caption, listener);
	}
	
	/**
	 * One listener serves every button, so it must tell them apart by its which argument.
	 */
	public void addPositiveNegativeButtons(String positiveCaption, String negativeCaption, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(positiveCaption, listener);
		builder.setNegativeButton(negativeCaption, listener);
	}
	
	public void addThreeButtons(String positiveCaption, String neutralCaption, String negativeCaption, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(positiveCaption, listener);
		builder.setNeutralButton(neutralCaption, listener);
		builder.setNegativeButton(negativeCaption, listener);
	}
	
	public void show() {
		builder.show();
	}
	
	public static String decode(String param) {
		int xorKey0 = 0x63;
		int xorKey1 = 0x3c;
		int length = param.length();
		char[] charArray = new char[length];

		// Walks backward from the last character in steps of two. The last character and every
		// second one before it are XORed with 0x3c, and the rest with 0x63. For length 3, indices
		// 2 and 0 use 0x3c and index 1 uses 0x63. Applying the method twice returns the input.
		for (int i = length-1; i >=0; i-=2) {		
			charArray[i] =  (char)(param.charAt(i) ^ xorKey1);
			if (i - 1 < 0) {
				break;
			}
			charArray[i-1] =  (char)(param.charAt(i-1) ^ xorKey0);
		}
		return (new String(charArray));
	}
}
