/*
 * Click listener that switches the Securitycard screen. It hides the soft keyboard for the given
 * EditText and resets the card's current entry and password parts. It then shows either the
 * card-number view or a card list, depending on the action code.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

/**
 * Securitycard 화면 전환 ClickListener
 */
public class KeypadClickListener implements View.OnClickListener {
    public final Securitycard securityCard;
    public final InputMethodManager inputMethodManager;
    public final EditText editText;
    public final int action;

    public KeypadClickListener(Securitycard securityCard, InputMethodManager inputMethodManager, EditText editText, int action) {
        this.securityCard = securityCard;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // 소프트 키보드를 감춘다
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // The current entry and password parts are reset before the new screen is shown, so no
        // partial input carries over.
        securityCard.currentCard = new EncodedMessage();
        securityCard.cardPasswordParts = null;
        // Action 11 selects the card-number view; any other value goes to showCardList unchanged,
        // e.g. 3 calls showCardList(3).
        if (action == 11) {
            securityCard.showCardNumberView();
        } else {
            securityCard.showCardList(action);
        }
    }
}
