package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

/**
 * PIN 제출 클릭 리스너
 */
public class PinSubmitClickListener2 implements View.OnClickListener {
    public final Securitycard securityCard;
    public final InputMethodManager inputMethodManager;
    public final EditText pinEditText;

    public PinSubmitClickListener2(Securitycard securityCard,
                                   InputMethodManager inputMethodManager,
                                   EditText pinEditText) {
        this.securityCard = securityCard;
        this.inputMethodManager = inputMethodManager;
        this.pinEditText = pinEditText;
    }

    @Override
    public void onClick(View v) {
        inputMethodManager.hideSoftInputFromWindow(pinEditText.getWindowToken(), 0);
        securityCard.showChoiceDialog();
    }
}
