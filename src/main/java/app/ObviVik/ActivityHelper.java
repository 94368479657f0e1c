/*
 * Wraps an activity that must be a MainMenuActivity and builds a TransKeyInputManager only when
 * showAd is called. The visibility and mode setters pass straight through to that manager, so
 * showAd must run first or they fail on the null field. A static helper also transforms a string
 * by XORing each character with one of two alternating keys.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ObviVik.newly.main.MainMenuActivity;

/**
 * Holds the keypad input manager created for a main menu activity.
 */
public class ActivityHelper {

	private Activity activity;
	private Context context;
	private MainMenuActivity mainMenu;
	private TransKeyInputManager adHelper;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		// The cast throws ClassCastException when the activity passed in is not a
		// MainMenuActivity.
		this.mainMenu = (MainMenuActivity) activity;
	}

	public static String xorString(String input) {
		char[] out = new char[input.length()];

		// characters are XORed from the end, alternating 'H' and 'S'
		for (int i = out.length - 1; i >= 0; ) {
			out[i] = (char)(input.charAt(i) ^ 'H');
			i--;

			// For odd-length input, this stops after index 0 so the second assignment never reads
			// index -1.
			if (i < 0) break;

			out[i] = (char)(input.charAt(i) ^ 'S');
			i--;
		}

		return new String(out);
	}

	public void showAd(ViewGroup adLayout, ResultCallback resultCallback) {
		// Each call replaces any earlier manager; the previous one is not finished here.
		adHelper = new TransKeyInputManager(activity, adLayout, resultCallback);
		adHelper.addInputByType(21);
	}

	public TransKeyInputManager getAdHelper() {
		return adHelper;
	}

	public void setAdVisible(boolean visible) {
		adHelper.finishAllKeypads(visible);
	}

	public void setAdMode(int mode) {
		adHelper.selectInputBox(mode);
	}

}
