package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PinTextWatcher implements TextWatcher {
    public final MispAndroid320 owner;
    public final EditText editText;

    public PinTextWatcher(MispAndroid320 owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 4) {
            this.editText.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
