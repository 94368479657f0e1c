/*
 * Item-selected listener that maps the spinner's position to a code stored in the activity's
 * selectedCode field. It then unticks four checkboxes, so a new choice requires agreeing again.
 * Position 0 sets an empty string. Positions 1 to 6 take strings alternately from
 * ObjectStreamException.unscramble and SecurityHelper.decode. Any other position leaves
 * selectedCode unchanged.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import app.ObviVik.encrypt.ObjectStreamException;

public class SpinnerSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    public final MispAndroid320 activity;
    public final Spinner spinner;

    public SpinnerSelectListener2(MispAndroid320 activity, Spinner spinner, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4) {
        this.activity = activity;
        this.spinner = spinner;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The position comes from the spinner field rather than the arg2 argument; the two agree
        // when this listener is registered on that same spinner.
        if (this.spinner.getSelectedItemPosition() == 0) {
            this.activity.selectedCode = "";
        } else if (this.spinner.getSelectedItemPosition() == 1) {
            this.activity.selectedCode = ObjectStreamException.unscramble("");
        } else if (this.spinner.getSelectedItemPosition() == 2) {
            this.activity.selectedCode = SecurityHelper.decode("");
        } else if (this.spinner.getSelectedItemPosition() == 3) {
            this.activity.selectedCode = ObjectStreamException.unscramble("");
        } else if (this.spinner.getSelectedItemPosition() == 4) {
            this.activity.selectedCode = SecurityHelper.decode("");
        } else if (this.spinner.getSelectedItemPosition() == 5) {
            this.activity.selectedCode = ObjectStreamException.unscramble("");
        } else if (this.spinner.getSelectedItemPosition() == 6) {
            this.activity.selectedCode = SecurityHelper.decode("");
        }
        // The boxes are cleared after every selection, including position 0 and positions past 6.
        this.checkBox1.setChecked(false);
        this.checkBox2.setChecked(false);
        this.checkBox3.setChecked(false);
        this.checkBox4.setChecked(false);
    }

    /**
     * Nothing happens when the selection disappears, so selectedCode keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
