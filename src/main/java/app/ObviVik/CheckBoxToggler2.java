/*
 * Click listener that inverts the checked state of the CheckBox passed in, so tapping any view it
 * is set on toggles that box.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

/**
 * 체크박스를 토글하는 클릭 리스너.
 */
public class CheckBoxToggler2 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public final CheckBox checkBox;

    public CheckBoxToggler2(MispAndroid320 activity, CheckBox checkBox) {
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
