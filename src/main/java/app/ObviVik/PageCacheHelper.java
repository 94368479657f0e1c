package app.ObviVik;

import android.content.Context;

// The named preference store the settings and the ad dialogs keep their values in.
public class PageCacheHelper extends PrefStore {
    public PageCacheHelper(Context context, String name) {
        super(context, name);
    }

    public static String xorDecode(String s) {
        return s;
    }
}
