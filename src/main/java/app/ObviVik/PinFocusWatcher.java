package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class PinFocusWatcher implements TextWatcher {
    public final int count;
    public final EditText[] editTexts;
    public final int index;
    public final InputMethodManager inputMethodManager;
    public final Securitycard securityCard;

    public PinFocusWatcher(Securitycard securityCard, int index, int count, InputMethodManager inputMethodManager, EditText[] editTexts) {
        this.securityCard = securityCard;
        this.index = index;
        this.count = count;
        this.inputMethodManager = inputMethodManager;
        this.editTexts = editTexts;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 4) {
            if (this.index == this.count - 1) {
                inputMethodManager.hideSoftInputFromWindow(editTexts[0].getWindowToken(), 0);
            } else {
                editTexts[this.index + 1].requestFocus();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
