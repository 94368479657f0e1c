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
		if (IssueCertPhoneFragment.getCarrierSpinner(this.fragment).getSelectedItemPosition() == 0) {
			IssueCertPhoneFragment.setCarrierCode(this.fragment, "");
		} else if (IssueCertPhoneFragment.getCarrierSpinner(this.fragment).getSelectedItemPosition() == 1) {
			IssueCertPhoneFragment.setCarrierCode(this.fragment, IntentTextHelper.decodeText(""));
		} else if (IssueCertPhoneFragment.getCarrierSpinner(this.fragment).getSelectedItemPosition() == 2) {
			IssueCertPhoneFragment.setCarrierCode(this.fragment, RecognitionManager.decodeLiteral(""));
		} else if (IssueCertPhoneFragment.getCarrierSpinner(this.fragment).getSelectedItemPosition() == 3) {
			IssueCertPhoneFragment.setCarrierCode(this.fragment, IntentTextHelper.decodeText(""));
		} else if (IssueCertPhoneFragment.getCarrierSpinner(this.fragment).getSelectedItemPosition() == 4) {
			IssueCertPhoneFragment.setCarrierCode(this.fragment, RecognitionManager.decodeLiteral(""));
		} else if (IssueCertPhoneFragment.getCarrierSpinner(this.fragment).getSelectedItemPosition() == 5) {
			IssueCertPhoneFragment.setCarrierCode(this.fragment, IntentTextHelper.decodeText(""));
		} else if (IssueCertPhoneFragment.getCarrierSpinner(this.fragment).getSelectedItemPosition() == 6) {
			IssueCertPhoneFragment.setCarrierCode(this.fragment, RecognitionManager.decodeLiteral(""));
		}

		IssueCertPhoneFragment.getFirstTermsCheck(this.fragment).setChecked(false);
		IssueCertPhoneFragment.getSecondTermsCheck(this.fragment).setChecked(false);
		IssueCertPhoneFragment.getThirdTermsCheck(this.fragment).setChecked(false);
		IssueCertPhoneFragment.getFourthTermsCheck(this.fragment).setChecked(false);

		IssueCertPhoneFragment.getInputMethodManager(this.fragment).hideSoftInputFromWindow(IssueCertPhoneFragment.getPhoneEdit(this.fragment).getWindowToken(), 0);

		IssueCertPhoneFragment.getPhoneEdit(this.fragment).setText("");

		IssueCertPhoneFragment.getNextButton(this.fragment).setEnabled(false);
	}

    @Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
