/*
 * Flips the held check box between checked and unchecked on each click of whichever view this
 * listener is set on.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener17 implements View.OnClickListener {
    public final MispAndroid320 owner;
    public final CheckBox checkBox;

    public CheckBoxToggleListener17(final MispAndroid320 owner1, final CheckBox checkBox1) {
        this.owner = owner1;
        this.checkBox = checkBox1;
    }

    @Override
    public void onClick(final View view) {
        // Reading isChecked and then setting the opposite value makes two clicks leave the box as
        // it started.
        if (this.checkBox.isChecked()) {
            this.checkBox.setChecked(false);
        }
        else {
            this.checkBox.setChecked(true);
        }
    }
}
