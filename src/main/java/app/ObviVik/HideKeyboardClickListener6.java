/*
 * Click handler that hides the soft keyboard, using the window token of the first field in
 * passwordFields.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class HideKeyboardClickListener6 implements View.OnClickListener {

    public HideKeyboardClickListener6(Securitycard securityCard,
                               InputMethodManager inputMethodManager,
                               EditText[] editTexts) {
        this.securityCard = securityCard;
        this.inputMethodManager = inputMethodManager;
        this.passwordFields = editTexts;
    }

    @Override
    public void onClick(View v) {
        // passwordFields must hold at least one field, or this throws
        // ArrayIndexOutOfBoundsException. Flag 0 asks to hide the keyboard with no extra
        // conditions.
        inputMethodManager.hideSoftInputFromWindow(passwordFields[0].getWindowToken(), 0);
    }

    public final Securitycard securityCard;
    public final InputMethodManager inputMethodManager;
    public final EditText[] passwordFields;
}
