/*
 * Text watcher that unchecks four given checkboxes whenever the watched text changes, so any edit
 * forces the boxes to be ticked again. Only onTextChanged acts. The other two callbacks are empty,
 * and the activity field is not read here.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

public class ClearCheckBoxesTextWatcher implements TextWatcher {
    public final MispAndroid320 activity;
    public final CheckBox firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox;
    public ClearCheckBoxesTextWatcher(MispAndroid320 activity, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, CheckBox fourthCheckBox) {
        this.activity = activity;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android calls onTextChanged for deletions and programmatic setText as well as typing, so
        // every kind of change clears all four boxes.
        firstCheckBox.setChecked(false);
        secondCheckBox.setChecked(false);
        thirdCheckBox.setChecked(false);
        fourthCheckBox.setChecked(false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
