package unnamed;

import android.content.Context;

import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;

/**
 * 앱 로그인 상태. 앱 실행 중 상태(AppInfo.loggedIn)와 저장된 상태를 함께 바꾼다.
 */
public class LoginSession {

    private static final String PREF_NAME = "PREF_NAME_LOGIN";
    private static final String KEY_LOGGED_IN = "PREF_KEY_LOGGED_IN";

    private final MispPreference preference;

    public LoginSession(Context context) {
        preference = new MispPreference(context.getApplicationContext(), PREF_NAME);
    }

    public void setLoggedIn(boolean loggedIn) {
        AppInfo.INSTANCE.setLoggedIn(loggedIn);
        preference.putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public boolean isLoggedIn() {
        return preference.getBoolean(KEY_LOGGED_IN, false);
    }
}
