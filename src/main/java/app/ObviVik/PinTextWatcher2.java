package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class PinTextWatcher2 implements TextWatcher {
    public final Securitycard card;
    public final EditText editText;
    public final InputMethodManager inputManager;

    public PinTextWatcher2(Securitycard securitycard, InputMethodManager inputMethodManager, EditText editText) {
        this.card = securitycard;
        this.inputManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() == 4) {
            this.inputManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }
    }
}
