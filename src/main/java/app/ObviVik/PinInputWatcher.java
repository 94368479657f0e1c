package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PinInputWatcher implements TextWatcher {

    public final MispAndroid320 activity;
    public final InputMethodManager inputMethodManager;
    public final EditText pinEdit;

    public PinInputWatcher(MispAndroid320 activity, InputMethodManager inputMethodManager, EditText pinEdit) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.pinEdit = pinEdit;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 4) {
            this.inputMethodManager.hideSoftInputFromWindow(this.pinEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
