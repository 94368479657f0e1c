/*
 * Responds to a spinner selection by storing a string for the chosen position in the activity's
 * selectedOptionValue and then unchecking all four check boxes. Position 0 stores an empty string.
 * Positions 1 to 6 store values decoded by StringCipher for odd positions and by TextCipher for
 * even ones.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

public class SpinnerSelectionListener3 implements AdapterView.OnItemSelectedListener {
    public final MispAndroid320 activity;
    public final Spinner spinner;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;

    public SpinnerSelectionListener3(MispAndroid320 activity, Spinner spinner, CheckBox firstCheckBox,
            CheckBox secondCheckBox, CheckBox thirdCheckBox, CheckBox fourthCheckBox) {
        this.activity = activity;
        this.spinner = spinner;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the position from the spinner itself rather than from the position argument; a
        // position above 6 leaves selectedOptionValue unchanged.
        if (spinner.getSelectedItemPosition() == 0) {
            activity.selectedOptionValue = "";
        } else if (spinner.getSelectedItemPosition() == 1) {
            activity.selectedOptionValue = StringCipher.decode("");
        } else if (spinner.getSelectedItemPosition() == 2) {
            activity.selectedOptionValue = TextCipher.decode("");
        } else if (spinner.getSelectedItemPosition() == 3) {
            activity.selectedOptionValue = StringCipher.decode("");
        } else if (spinner.getSelectedItemPosition() == 4) {
            activity.selectedOptionValue = TextCipher.decode("");
        } else if (spinner.getSelectedItemPosition() == 5) {
            activity.selectedOptionValue = StringCipher.decode("");
        } else if (spinner.getSelectedItemPosition() == 6) {
            activity.selectedOptionValue = TextCipher.decode("");
        }

        // The boxes are cleared after every selection, including positions above 6 that change no
        // value.
        firstCheckBox.setChecked(false);
        secondCheckBox.setChecked(false);
        thirdCheckBox.setChecked(false);
        fourthCheckBox.setChecked(false);
    }

    /**
     * Losing the selection changes neither the stored value nor the check boxes.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
