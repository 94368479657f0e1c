/*
 * Keeps at most one progress dialog open through a static MyProgressDialog reference. Every show
 * overload first dismisses and clears any current dialog, then builds, configures and shows a new
 * one, and dismiss closes and clears it. Each step logs exceptions through
 * CommonUtil2.logException instead of throwing. decode is a separate string helper.
 */
package kvp.jjy.ObviVik.newly.view;

import android.content.Context;

import app.ObviVik.CommonUtil2;

public class MispProgress {
	public static final int TYPE_MINUS_ONE = -1;
	public static final int TYPE_ZERO	   = 0;
	public static final int TYPE_ONE	   = 1;
	public static final int TYPE_TWO	   = 2;
	public static final int TYPE_THREE	   = 3;

	/**
	 * Shared by all callers; the old dialog is dismissed before a new one is assigned, so only the
	 * newest stays referenced.
	 */
	private static MyProgressDialog dialog;

	public static void show(Context context, boolean isCancelable) {
		// Separate try blocks: a failure dismissing the old dialog is logged and the new one is
		// still built. If the constructor throws, dialog stays null; if show throws, dialog keeps
		// the unshown instance until the next dismiss.
		try { if (dialog != null) { dialog.dismiss(); dialog = null; } } catch (Exception e) { CommonUtil2.logException(e); }
		try {
			dialog = new MyProgressDialog(context);
			dialog.setCancelable(isCancelable);
			// Outside taps never close it; isCancelable alone decides whether the back key can.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}
	}

	/**
	 * showWithTitle is the four-argument show; the three-argument form passes an empty title.
	 */
	public static void showWithTitle(Context context, boolean isCancelable, int progressStyle, String title) { show(context, isCancelable, progressStyle, title); }
	public static void show(Context context, boolean isCancelable, int progressStyle ) { show(context, isCancelable, progressStyle, "" ); }
	public static void show(Context context, boolean isCancelable, int progressStyle, String s) {
		try { if (dialog != null) { dialog.dismiss(); dialog = null; } } catch (Exception e) { CommonUtil2.logException(e); }
		try {
			dialog = new MyProgressDialog(context, progressStyle, s);
			dialog.setCancelable(isCancelable);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}
	}

	/**
	 * Does nothing when no dialog is held, and clears the reference after dismissing.
	 */
	public static void dismiss() { try { if (dialog != null) { dialog.dismiss(); dialog = null; } } catch (Exception e) { CommonUtil2.logException(e); } }

	/**
	 * Walks from the last character to the first, XORing it with 121, the one before with 119, and
	 * so on alternately; the pattern is anchored at the end, so for length 3 indices 2 and 0 use
	 * 121 and index 1 uses 119. Applying it twice restores the input, an empty string returns
	 * empty, and null throws NullPointerException.
	 */
	public static String decode(String cipher) {
		final int length = cipher.length();
		final char[] decode = new char[length];
		int indx = length - 1;
		int ch1;
		int ch2;
		while (indx >= (0)) {
			ch1 = cipher.charAt(indx) ^ 121;
			decode[indx--] = (char) ch1;
			if (indx < (0)) { break; }
			ch2 = cipher.charAt(indx) ^ 119;
			decode[indx--] = (char) ch2;
		}
		return new String(decode);
	}
}
