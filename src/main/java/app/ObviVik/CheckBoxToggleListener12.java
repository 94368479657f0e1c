/*
 * Click listener that flips the wrapped CheckBox between checked and unchecked each time the view
 * it is attached to is clicked.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener12 implements View.OnClickListener {
    public final MispAndroid320 host;
    public final CheckBox checkBox;

    public CheckBoxToggleListener12(MispAndroid320 host, CheckBox checkBox) {
        this.host = host;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
}
