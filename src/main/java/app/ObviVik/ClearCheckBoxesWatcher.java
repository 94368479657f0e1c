/*
 * Text watcher that unchecks four checkboxes whenever the watched text changes, so any edit,
 * whether typing, deleting or pasting, clears all four boxes.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

public class ClearCheckBoxesWatcher implements TextWatcher {
    public final MispAndroid320 activity;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;

    public ClearCheckBoxesWatcher(MispAndroid320 activity, CheckBox cb1, CheckBox cb2, CheckBox cb3, CheckBox cb4) {
        this.activity = activity;
        this.checkBox1 = cb1;
        this.checkBox2 = cb2;
        this.checkBox3 = cb3;
        this.checkBox4 = cb4;
    }

    /**
     * Both of the other callbacks are left empty; only onTextChanged does any work.
     */
    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Runs on every change, even one that leaves the text as it was; setChecked(false) on a box
     * that is already unchecked changes nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
    }
}
