/*
 * Click listener that flips the checked state of one stored CheckBox, whatever view was clicked,
 * so the box can be toggled from any view this listener is set on.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener5 implements View.OnClickListener{

    public final MispAndroid320 owner;
    public final CheckBox checkBox;

    /**
     * Constructor
     */
    public CheckBoxToggleListener5(MispAndroid320 owner, CheckBox checkBox){

        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {

        // Reads the current state first so that each click flips it: checked becomes unchecked and
        // unchecked becomes checked.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
}
