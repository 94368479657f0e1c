/*
 * Flips the stored CheckBox's checked state on each click of whichever view this listener is
 * attached to.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener4 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public final CheckBox checkBox;

    public CheckBoxToggleListener4(final MispAndroid320 activity, final CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // Reads the current state and sets the opposite, so two clicks return the box to where it
        // started.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
}
