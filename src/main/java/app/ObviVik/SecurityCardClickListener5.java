/*
 * Click handler for a security card screen. It hides the keyboard for the given text field,
 * replaces currentCard with a new EncodedMessage, and then opens either the card number view or
 * the card list.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardClickListener5 implements View.OnClickListener {
    public final Securitycard securityCard;
    public final InputMethodManager inputMethodManager;
    public final EditText editText;
    public final int keyCode;

    public SecurityCardClickListener5(Securitycard securityCard, InputMethodManager inputMethodManager, EditText editText, int keyCode) {
        this.securityCard = securityCard;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(View v) {
        this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        this.securityCard.currentCard = new EncodedMessage();
        // keyCode 11 opens the card number view; any other value is passed on to showCardList.
        if (this.keyCode == 11) {
            this.securityCard.showCardNumberView();
        } else {
            this.securityCard.showCardList(keyCode);
        }
    }
}
