/*
 * Reacts to a telco spinner selection by storing a telco value in the fragment and then resetting
 * the rest of the form. Position 0 stores an empty value and positions 1 to 6 store a decoded
 * value, alternating between two decoder classes. After any selection, including one outside 0 to
 * 6, the four terms checkboxes are unchecked, the keyboard is hidden, the phone field is cleared
 * and the OK button is disabled.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	public final IssueCertPhoneFragment fragment;

	public SpinnerSelectionListener(IssueCertPhoneFragment fragment) {
		this.fragment = fragment;
	}

    @Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A position above 6 matches no branch and keeps the previously stored telco value, though
		// the reset below still runs.
		if (IssueCertPhoneFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 0) {
			IssueCertPhoneFragment.setSelectedTelco(this.fragment, "");
		} else if (IssueCertPhoneFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 1) {
			IssueCertPhoneFragment.setSelectedTelco(this.fragment, IntentTextHelper.decodeText(""));
		} else if (IssueCertPhoneFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 2) {
			IssueCertPhoneFragment.setSelectedTelco(this.fragment, RecognitionManager.decodeLiteral(""));
		} else if (IssueCertPhoneFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 3) {
			IssueCertPhoneFragment.setSelectedTelco(this.fragment, IntentTextHelper.decodeText(""));
		} else if (IssueCertPhoneFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 4) {
			IssueCertPhoneFragment.setSelectedTelco(this.fragment, RecognitionManager.decodeLiteral(""));
		} else if (IssueCertPhoneFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 5) {
			IssueCertPhoneFragment.setSelectedTelco(this.fragment, IntentTextHelper.decodeText(""));
		} else if (IssueCertPhoneFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 6) {
			IssueCertPhoneFragment.setSelectedTelco(this.fragment, RecognitionManager.decodeLiteral(""));
		}

		// Changing telco discards earlier agreement, so all four checkboxes must be checked again.
		IssueCertPhoneFragment.getTermsCheck1(this.fragment).setChecked(false);
		IssueCertPhoneFragment.getTermsCheck2(this.fragment).setChecked(false);
		IssueCertPhoneFragment.getTermsCheck3(this.fragment).setChecked(false);
		IssueCertPhoneFragment.getTermsCheck4(this.fragment).setChecked(false);

		// The keyboard is hidden using the phone field's window token before that field is
		// cleared.
		IssueCertPhoneFragment.getInputMethodManager(this.fragment).hideSoftInputFromWindow(IssueCertPhoneFragment.getPhoneEdit(this.fragment).getWindowToken(), 0);

		IssueCertPhoneFragment.getPhoneEdit(this.fragment).setText("");

		// This listener only disables OK and never enables it again.
		IssueCertPhoneFragment.getOkButton(this.fragment).setEnabled(false);
	}

    @Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
