/*
 * Handles a click on a security card screen. It hides the soft keyboard of the given edit text,
 * then clears the card's current state by giving it a fresh EncodedMessage and dropping its
 * password parts. It then shows either the card number view or the card list for the stored
 * action.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardClickListener4 implements View.OnClickListener {
    public final int action;
    public final EditText editText;
    public final InputMethodManager inputMethodManager;
    public final Securitycard securityCard;

    public SecurityCardClickListener4(Securitycard securityCard, InputMethodManager inputMethodManager, EditText editText, int action) {
        this.securityCard = securityCard;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        // The state is reset before either view is shown, so the next screen starts without the
        // previous card or password parts.
        this.securityCard.currentCard = new EncodedMessage();
        this.securityCard.cardPasswordParts = null;
        // action 11 opens the card number view, any other action the card list
        if (this.action == 11) {
            this.securityCard.showCardNumberView();
        } else {
            // Any action other than 11 is passed to showCardList unchanged.
            this.securityCard.showCardList(this.action);
        }
    }
}
