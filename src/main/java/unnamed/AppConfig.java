package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.ObviVik.MispAppInfo;

/**
 * The home screen's settings: login state and the home mode (normal or simple). An instance is
 * the home bindings' "view" variable and receives their click expressions.
 */
public class AppConfig {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SIMPLE = 1;

    private static final String PREFS = "app_config";
    private static final String KEY_MODE = "home_mode";

    private final View.OnClickListener clickListener;

    public AppConfig(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onClick(View view) {
        clickListener.onClick(view);
    }

    public static boolean isLoggedIn() {
        return new LoginSession(MispAppInfo.context()).isLoggedIn();
    }

    public static int getMode() {
        return prefs().getInt(KEY_MODE, MODE_NORMAL);
    }

    public static void setMode(int mode) {
        prefs().edit().putInt(KEY_MODE, mode).apply();
    }

    private static SharedPreferences prefs() {
        return MispAppInfo.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
