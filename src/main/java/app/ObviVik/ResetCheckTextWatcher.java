/*
 * Text watcher that unticks all four terms checkboxes of an IssueCertPhoneFragment whenever the
 * watched text changes, so any edit makes the user agree again. Only onTextChanged does work; the
 * before and after callbacks are empty.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;

public class ResetCheckTextWatcher implements TextWatcher {
    public final IssueCertPhoneFragment owner;

    public ResetCheckTextWatcher(IssueCertPhoneFragment arg0) {
        this.owner = arg0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including deletions and setText calls, reaching the boxes through
        // the fragment's static getters.
        IssueCertPhoneFragment.getTermsCheck1(this.owner).setChecked(false);
        IssueCertPhoneFragment.getTermsCheck2(this.owner).setChecked(false);
        IssueCertPhoneFragment.getTermsCheck3(this.owner).setChecked(false);
        IssueCertPhoneFragment.getTermsCheck4(this.owner).setChecked(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
