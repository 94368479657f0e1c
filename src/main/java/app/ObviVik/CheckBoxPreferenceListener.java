/*
 * Reacts to a checkbox preference change by setting the checkbox itself and picking one of two
 * summaries by the new boolean value.
 */
package app.ObviVik;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

public class CheckBoxPreferenceListener implements Preference.OnPreferenceChangeListener {
  public final MispPrefer prefer;
  
  public final CheckBoxPreference checkBox;
  
  public CheckBoxPreferenceListener(MispPrefer paramMispPrefer, CheckBoxPreference paramCheckBoxPreference) {
    this.prefer = paramMispPrefer;
    this.checkBox = paramCheckBoxPreference;
  }
  
  @Override
  public boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
    // The new value is cast straight to Boolean, which is the type a CheckBoxPreference supplies.
    this.checkBox.setChecked(((Boolean)paramObject).booleanValue());
    if (((Boolean)paramObject).booleanValue()) {
      this.checkBox.setSummary(StringKeys2.xorDecode(""));
    } else {
      this.checkBox.setSummary(ItemTypes.xorTransform(""));
    } 
    // Returning false tells the framework to skip its own update, so the explicit setChecked above
    // is what applies the value.
    return false;
  }
}
