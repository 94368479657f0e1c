/*
 * Mirrors one compound button's checked state onto three other check boxes, so toggling a single
 * master control checks or clears all three together.
 */
package app.ObviVik;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CheckAllListener implements CompoundButton.OnCheckedChangeListener {

    public final MispAndroid320 activity;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;

    public CheckAllListener(MispAndroid320 activity,
                             CheckBox firstCheckBox,
                             CheckBox secondCheckBox,
                             CheckBox thirdCheckBox) {
        this.activity = activity;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
    }

    /**
     * The source button is not read, so every change on whichever button holds this listener sets
     * all three boxes to the new state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.firstCheckBox.setChecked(isChecked);
        this.secondCheckBox.setChecked(isChecked);
        this.thirdCheckBox.setChecked(isChecked);
    }
}
