package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class HideKeyboardOnTouch implements View.OnTouchListener {
    public final Securitycard activity;
    public final InputMethodManager inputMethod;
    public final EditText editText;

    public HideKeyboardOnTouch(Securitycard activity, InputMethodManager inputMethod, EditText editText) {
        this.activity = activity;
        this.inputMethod = inputMethod;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.inputMethod.isActive()) {
            this.inputMethod.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }
        return false;
    }
}
