/*
 * Unchecks four check boxes whenever the watched text changes, so a selection made for earlier
 * input never survives an edit.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

public class CheckBoxResetWatcher3 implements TextWatcher {

    public final MispAndroid320 activity;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;

    public CheckBoxResetWatcher3(MispAndroid320 activity, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4) {
        this.activity = activity;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs whatever the start, before and count values are, so a one-character edit and a full
        // clear both reset all four boxes.
        this.checkBox1.setChecked(false);
        this.checkBox2.setChecked(false);
        this.checkBox3.setChecked(false);
        this.checkBox4.setChecked(false);
    }

    /**
     * TextWatcher requires the before and after hooks; both are empty here, so the reset happens
     * only in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
