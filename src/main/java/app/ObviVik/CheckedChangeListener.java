/*
 * Keeps the fragment's select-all checkbox consistent: unchecking any checkbox wired to this
 * listener also unchecks checkBoxAll on the PhoneCertFragment.
 */
package app.ObviVik;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final PhoneCertFragment f;

    public CheckedChangeListener(PhoneCertFragment f) {
        this.f = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a box leaves checkBoxAll untouched, so this listener never sets it to true.
        if (!isChecked) {
            f.checkBoxAll.setChecked(isChecked);
        }
    }
}
