/*
 * Text watcher on an AppLockPasswordFragment field that moves focus to the fragment's next edit
 * text once the text is exactly four characters long.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;

public class FocusOnFourDigitsWatcher implements TextWatcher {
    public final AppLockPasswordFragment owner;
    public FocusOnFourDigitsWatcher(AppLockPasswordFragment owner) {
        this.owner = owner;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses equality, not >=: focus moves only when the length lands on 4. A single paste that
        // jumps from 0 to 6 characters does not trigger it.
        if(s.length() == 4) {
            AppLockPasswordFragment.getNextEditText(owner).requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
