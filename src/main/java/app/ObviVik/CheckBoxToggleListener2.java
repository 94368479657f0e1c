/*
 * Click listener that inverts one CheckBox's checked state on each click of whatever view it is
 * registered on.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

/**
 * Toggles a CheckBox between checked and unchecked states.
 */
public class CheckBoxToggleListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CheckBox checkBox;

    public CheckBoxToggleListener2(MispAndroid320 activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Reads the current state and sets the opposite, so two clicks return the box to where it
        // started.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
}
