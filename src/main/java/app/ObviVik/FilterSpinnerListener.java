/*
 * Keeps the owning activity's filterValue in step with a filter spinner and clears four checkboxes
 * whenever a spinner item is selected. The activity, the spinner and the checkboxes are supplied
 * at construction and never replaced.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final Spinner filterSpinner;
	public final CheckBox firstCheckBox;
	public final CheckBox secondCheckBox;
	public final CheckBox thirdCheckBox;
	public final CheckBox fourthCheckBox;
	public final MispAndroid320 activity;

	public FilterSpinnerListener(MispAndroid320 activity, Spinner filterSpinner,
								 CheckBox firstCheckBox, CheckBox secondCheckBox,
								 CheckBox thirdCheckBox, CheckBox fourthCheckBox) {
		this.activity = activity;
		this.filterSpinner = filterSpinner;
		this.firstCheckBox = firstCheckBox;
		this.secondCheckBox = secondCheckBox;
		this.thirdCheckBox = thirdCheckBox;
		this.fourthCheckBox = fourthCheckBox;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is re-read from filterSpinner rather than taken from the position argument.
		// Positions 0 to 6 each assign a value, position 0 an empty string, and any higher
		// position leaves filterValue unchanged. For example, position 4 matches FIVE - 1 and
		// takes the CardListView.xorDecode result.
		if (filterSpinner.getSelectedItemPosition() == Constants2.ZERO_B) {
			activity.filterValue = "";
		} else if (filterSpinner.getSelectedItemPosition() == Constants2.ONE_B) {
			activity.filterValue = IntentUtil.xorDecode("");
		} else if (filterSpinner.getSelectedItemPosition() == Constants2.TWO_B) {
			activity.filterValue = CardListView.xorDecode("");
		} else if (filterSpinner.getSelectedItemPosition() == Constants2.FOUR - 1) {
			activity.filterValue = IntentUtil.xorDecode("");
		} else if (filterSpinner.getSelectedItemPosition() == Constants2.FIVE - 1) {
			activity.filterValue = CardListView.xorDecode("");
		} else if (filterSpinner.getSelectedItemPosition() == Constants2.SIX - 1) {
			activity.filterValue = IntentUtil.xorDecode("");
		} else if (filterSpinner.getSelectedItemPosition() == Constants2.SEVEN - 1) {
			activity.filterValue = CardListView.xorDecode("");
		}

		// All four checkboxes are cleared after every selection, including one that leaves
		// filterValue unchanged.
		firstCheckBox.setChecked(false);
		secondCheckBox.setChecked(false);
		thirdCheckBox.setChecked(false);
		fourthCheckBox.setChecked(false);
	}

	/**
	 * Nothing is reset when the selection becomes empty; filterValue and the checkboxes keep their
	 * last state.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) { }
}
