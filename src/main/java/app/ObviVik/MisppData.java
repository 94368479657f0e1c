package app.ObviVik;

import android.content.Context;
import android.content.SharedPreferences;

/** The value the main screen keeps between starts (what was typed last), in the app's preferences. */
public class MisppData {
	public static final String PREFS = "mispp_data";
	public static final String KEY_SAVED = "saved_value";

	public final SharedPreferences prefs;

	public MisppData(Context context) {
		this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public String loadSavedValue() {
		return prefs.getString(KEY_SAVED, "");
	}

	public void saveValue(String value) {
		prefs.edit().putString(KEY_SAVED, value == null ? "" : value).commit();
	}
}
