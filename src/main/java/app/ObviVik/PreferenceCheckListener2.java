package app.ObviVik;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

public class PreferenceCheckListener2 implements Preference.OnPreferenceChangeListener {

    public final MispPrefer prefs;
    public final CheckBoxPreference checkBoxPreference;

    public PreferenceCheckListener2(MispPrefer prefs, CheckBoxPreference checkBoxPreference) {
        this.prefs = prefs;
        this.checkBoxPreference = checkBoxPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        checkBoxPreference.setChecked((Boolean) newValue);
        if ((Boolean) newValue) {
            checkBoxPreference.setSummary(SummaryText.xorDecode(""));
        } else {
            checkBoxPreference.setSummary(IntentTextHelper.xorDecode(""));
        }
        return false;
    }
}
