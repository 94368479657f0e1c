/*
 * Hides the soft keyboard for the given EditText's window once the watched text is exactly four
 * characters long. The other two callbacks do nothing.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputHideWatcher implements TextWatcher {
    public final MispAndroid320 activity;
    public final InputMethodManager inputManager;
    public final EditText editText;

    public SoftInputHideWatcher(MispAndroid320 obviVik, InputMethodManager imm, EditText certPasswordInput) {
        this.activity = obviVik;
        this.inputManager = imm;
        this.editText = certPasswordInput;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Only a length of exactly 4 triggers the hide. A fifth character leaves the keyboard as
        // it is, while deleting from five characters back to four hides it again.
        if (sequence.length() == 4) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
