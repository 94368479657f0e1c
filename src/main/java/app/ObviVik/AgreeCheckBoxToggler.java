/*
 * Click listener that flips the checked state of the CheckBox given at construction, whatever view
 * it is attached to, so a separate label or row can toggle the box.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

/**
 * 체크박스 토글 리스너.
 */
public class AgreeCheckBoxToggler implements View.OnClickListener {

    public final MispAndroid320 activity;

    public final CheckBox checkBox;

    public AgreeCheckBoxToggler(MispAndroid320 activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

}
