package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import app.ObviVik.MispAppInfo;

/**
 * 앱 설정 값 (SharedPreferences). putString 은 값, 이름 순서로 받는다.
 */
public final class PreferenceStore {
    private static final String FILE = "poc_preference";

    private PreferenceStore() {
    }

    private static SharedPreferences prefs() {
        return MispAppInfo.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(String value, String key) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }
}
