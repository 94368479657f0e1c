/*
 * Lazily created singleton that writes and reads one long value through PrefStore, using a
 * preferences name and key held as strings. Both methods build a new PrefStore from the context
 * they are given, so nothing is cached between calls, and loadTimestamp passes 0L to getLong as
 * its default.
 */
package app.ObviVik;

import android.content.Context;

import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

/**
 * Singleton that keeps the time the ad dialog was closed in preferences.
 */
public class TimestampStore {
	private static TimestampStore instance = null;

	private final String keyLastShown = MyAlertDialog.xorDecode("");


	public final String prefsName = com.google.android.gms.R.iiiiiiIIiiI("");
	public final String keyLastClosed = MyAlertDialog.xorDecode("");

	/**
	 * The instance is created on first use and the same object is returned on every later call.
	 */
	public static TimestampStore getInstance() {
		if(instance == null) {
			instance = new TimestampStore();
		}

		return instance;
	}

	public void saveTimestamp(Context context, long time) {
		new PrefStore(context, MyAlertDialog.xorDecode("")).putLong(com.google.android.gms.R.iiiiiiIIiiI(""), time);
	}

	public long loadTimestamp(Context context) {
		return new PrefStore(context, com.google.android.gms.R.iiiiiiIIiiI("")).getLong(MyAlertDialog.xorDecode(""), 0L);
	}
}
