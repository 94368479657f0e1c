package app.ObviVik;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

/**
 * 체크 상태 변경 리스너
 */
public class PreferenceCheckListener implements Preference.OnPreferenceChangeListener {
    public final MispPrefer prefer;
    public final CheckBoxPreference checkPreference;

    public PreferenceCheckListener(MispPrefer prefer, CheckBoxPreference checkPreference) {
        this.prefer = prefer;
        this.checkPreference = checkPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        checkPreference.setChecked((Boolean) newValue);
        if ((Boolean) newValue) {
            checkPreference.setSummary(PushBroadcastSender.unscramble(""));
        } else {
            checkPreference.setSummary(PubCertData.decodeXor(""));
        }
        return false;
    }
}
