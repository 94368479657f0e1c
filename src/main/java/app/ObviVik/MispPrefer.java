package app.ObviVik;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * 알림 설정 화면: 알림 받기(전체)와 소리, 진동, 팝업. 알림 받기를 끄면 나머지는 바꿀 수 없다.
 */
public class MispPrefer extends PreferenceActivity {

	public static final String KEY_PUSH = "PREF_KEY_PUSH_USE";
	public static final String KEY_SOUND = "PREF_KEY_PUSH_SOUND";
	public static final String KEY_VIBRATE = "PREF_KEY_PUSH_VIBRATE";
	public static final String KEY_POPUP = "PREF_KEY_PUSH_POPUP";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		CheckBoxPreference push = checkBox(KEY_PUSH, R.string.pref_push_use);
		CheckBoxPreference sound = checkBox(KEY_SOUND, R.string.pref_push_sound);
		CheckBoxPreference vibrate = checkBox(KEY_VIBRATE, R.string.pref_push_vibrate);
		CheckBoxPreference popup = checkBox(KEY_POPUP, R.string.pref_push_popup);
		screen.addPreference(push);
		screen.addPreference(sound);
		screen.addPreference(vibrate);
		screen.addPreference(popup);
		setPreferenceScreen(screen);

		boolean enabled = push.isChecked();
		sound.setEnabled(enabled);
		vibrate.setEnabled(enabled);
		popup.setEnabled(enabled);

		push.setOnPreferenceChangeListener(new CheckBoxChangeListener(this, push, sound, vibrate, popup));
		sound.setOnPreferenceChangeListener(new PreferenceCheckListener(this, sound));
		vibrate.setOnPreferenceChangeListener(new PreferenceCheckListener2(this, vibrate));
		popup.setOnPreferenceChangeListener(new CheckBoxPreferenceListener(this, popup));
	}

	private CheckBoxPreference checkBox(String key, int titleRes) {
		CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(titleRes);
		preference.setDefaultValue(Boolean.TRUE);
		preference.setPersistent(true);
		return preference;
	}
}
