/*
 * Makes the first checkbox a master switch. On a change it sets the box to the new value, swaps
 * its summary between two texts, and enables or disables the other three boxes to match.
 */
package app.ObviVik;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import app.ObviVik.encrypt.SHA1;

public class CheckBoxChangeListener implements Preference.OnPreferenceChangeListener {
	public final MispPrefer prefs;
	public final CheckBoxPreference firstBox;
	public final CheckBoxPreference secondBox;
	public final CheckBoxPreference thirdBox;
	public final CheckBoxPreference fourthBox;
	
	public CheckBoxChangeListener(MispPrefer prefs, CheckBoxPreference firstBox, CheckBoxPreference secondBox, CheckBoxPreference thirdBox, CheckBoxPreference fourthBox) {
		this.prefs = prefs;
		this.firstBox = firstBox;
		this.secondBox = secondBox;
		this.thirdBox = thirdBox;
		this.fourthBox = fourthBox;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		firstBox.setChecked((Boolean) newValue);
		if((Boolean) newValue) {
			firstBox.setSummary(SHA1.unscramble(""));
			secondBox.setEnabled(true);
			thirdBox.setEnabled(true);
			fourthBox.setEnabled(true);
		} else {
			firstBox.setSummary(PackageHelper.unscramble(""));
			secondBox.setEnabled(false);
			thirdBox.setEnabled(false);
			fourthBox.setEnabled(false);
		}
		
		// Returning false tells the preference framework not to apply the value itself, so the
		// change takes effect only through setChecked above.
		return false;
	}
}
