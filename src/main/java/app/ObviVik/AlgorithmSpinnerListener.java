/*
 * Reacts to a spinner selection by reading the owning fragment's telco spinner position rather
 * than the position passed in, then picks a user name value for positions 0 to 6. Afterwards it
 * resets the fragment's form: it clears the four terms checkboxes, hides the keyboard, empties the
 * OTP field and disables the OK button. All state it touches lives in the owning
 * PhoneCertFragment2 and is reached through that class's static accessors.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

import app.ObviVik.encrypt.SHA1;
import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

public class AlgorithmSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PhoneCertFragment2 owner;

	public AlgorithmSpinnerListener(PhoneCertFragment2 phoneCertFragment2) {
        this.owner = phoneCertFragment2;
    }

	@Override
	public void onItemSelected(AdapterView<?> AdapterView, View view, int position, long id) {
		// Position 0 sets the user name without decoding, odd positions go through
		// HttpURLCon.decodeXor and even positions above 0 go through SHA1.unscramble; any other
		// position leaves the user name unchanged.
		if (PhoneCertFragment2.getTelcoSpinner(this.owner).getSelectedItemPosition() == 0) {
		    PhoneCertFragment2.setUserName(this.owner, "");
        } else if (PhoneCertFragment2.getTelcoSpinner(this.owner).getSelectedItemPosition() == 1) {
		    PhoneCertFragment2.setUserName(this.owner, HttpURLCon.decodeXor(""));
        } else if (PhoneCertFragment2.getTelcoSpinner(this.owner).getSelectedItemPosition() == 2) {
		    PhoneCertFragment2.setUserName(this.owner, SHA1.unscramble(""));
        } else if (PhoneCertFragment2.getTelcoSpinner(this.owner).getSelectedItemPosition() == 3) {
		    PhoneCertFragment2.setUserName(this.owner, HttpURLCon.decodeXor(""));
        } else if (PhoneCertFragment2.getTelcoSpinner(this.owner).getSelectedItemPosition() == 4) {
		    PhoneCertFragment2.setUserName(this.owner, SHA1.unscramble(""));
        } else if (PhoneCertFragment2.getTelcoSpinner(this.owner).getSelectedItemPosition() == 5) {
		    PhoneCertFragment2.setUserName(this.owner, HttpURLCon.decodeXor(""));
        } else if (PhoneCertFragment2.getTelcoSpinner(this.owner).getSelectedItemPosition() == 6) {
		    PhoneCertFragment2.setUserName(this.owner, SHA1.unscramble(""));
        }
		// The reset below runs after every selection, including positions above 6, so the terms
		// must be ticked again and the OTP re-entered before OK is enabled.
		PhoneCertFragment2.getTermsCheckBox1(this.owner).setChecked(false);
		PhoneCertFragment2.getTermsCheckBox2(this.owner).setChecked(false);
		PhoneCertFragment2.getTermsCheckBox3(this.owner).setChecked(false);
		PhoneCertFragment2.getTermsCheckBox4(this.owner).setChecked(false);
		// The keyboard is hidden using the OTP field's window token with no flags, before that
		// field is cleared.
		PhoneCertFragment2.getInputMethodManager(this.owner).hideSoftInputFromWindow(PhoneCertFragment2.getOtpEditText(this.owner).getWindowToken(), 0);
		PhoneCertFragment2.getOtpEditText(this.owner).setText("");
		PhoneCertFragment2.getOkButton(this.owner).setEnabled(false);
	}

	/**
	 * When nothing is selected, the form and user name stay as they were.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
