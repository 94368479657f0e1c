/*
 * Clears four checkboxes whenever the watched text changes, so any edit resets those selections.
 * Only onTextChanged acts; the before and after callbacks are empty.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

public class ResetCheckBoxesWatcher implements TextWatcher {
	public final MispAndroid320 activity;
	public final CheckBox firstCheckBox;
	public final CheckBox secondCheckBox;
	public final CheckBox thirdCheckBox;
	public final CheckBox fourthCheckBox;

	public ResetCheckBoxesWatcher(MispAndroid320 activity, CheckBox firstCheckBox,
								  CheckBox secondCheckBox, CheckBox thirdCheckBox,
								  CheckBox fourthCheckBox) {
		this.activity = activity;
		this.firstCheckBox = firstCheckBox;
		this.secondCheckBox = secondCheckBox;
		this.thirdCheckBox = thirdCheckBox;
		this.fourthCheckBox = fourthCheckBox;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing runs on every change, including one made from code rather than by typing, and
		// also when the checkboxes are already unchecked.
		firstCheckBox.setChecked(false);
		secondCheckBox.setChecked(false);
		thirdCheckBox.setChecked(false);
		fourthCheckBox.setChecked(false);
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	@Override public void afterTextChanged(Editable s) { }
}
