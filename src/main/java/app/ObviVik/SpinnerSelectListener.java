package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public final MobileCertFragment fragment;

    public SpinnerSelectListener(MobileCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (MobileCertFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 0) {
            MobileCertFragment.setIdentifier(this.fragment, "");
        } else if (MobileCertFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 1) {
            MobileCertFragment.setIdentifier(this.fragment, android.support.v7.mediarouter.R.iiiiiiIIiiI(""));
        } else if (MobileCertFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 2) {
            MobileCertFragment.setIdentifier(this.fragment, app.ObviVik.encrypt.Number.unscramble(""));
        } else if (MobileCertFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 3) {
            MobileCertFragment.setIdentifier(this.fragment, android.support.v7.mediarouter.R.iiiiiiIIiiI(""));
        } else if (MobileCertFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 4) {
            MobileCertFragment.setIdentifier(this.fragment, app.ObviVik.encrypt.Number.unscramble(""));
        } else if (MobileCertFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 5) {
            MobileCertFragment.setIdentifier(this.fragment, android.support.v7.mediarouter.R.iiiiiiIIiiI(""));
        } else if (MobileCertFragment.getTelcoSpinner(this.fragment).getSelectedItemPosition() == 6) {
            MobileCertFragment.setIdentifier(this.fragment, app.ObviVik.encrypt.Number.unscramble(""));
        }
        MobileCertFragment.getTermsCheck1(this.fragment).setChecked(false);
        MobileCertFragment.getTermsCheck2(this.fragment).setChecked(false);
        MobileCertFragment.getTermsCheck3(this.fragment).setChecked(false);
        MobileCertFragment.getInputMethodManager(this.fragment).hideSoftInputFromWindow(MobileCertFragment.getOtpEdit(this.fragment).getWindowToken(), 0);
        MobileCertFragment.getOtpEdit(this.fragment).setText("");
        MobileCertFragment.getOkButton(this.fragment).setEnabled(false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
