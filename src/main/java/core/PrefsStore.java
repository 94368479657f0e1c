package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 트렌드 뷰어 저장값 (aid, adid, media_user). prefs/editor are read directly under the class lock.
 */
public class PrefsStore {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("trend_prefs", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    public static synchronized String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
