package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

/**
 * Resets input and goes back to step by clicking reset button.
 */
public class ResetInputListener implements View.OnClickListener {

    public final Securitycard card;
    public final InputMethodManager inputMethodManager;
    public final EditText input;
    public final int step;

    public ResetInputListener(Securitycard card, InputMethodManager inputMethodManager,
                               EditText input, int step) {
        this.card = card;
        this.inputMethodManager = inputMethodManager;
        this.input = input;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // Hide the virtual keypad.
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        // Reset the current card data.
        card.currentCard = new EncodedMessage();
        card.photoBitmap = null;
        // Go to the step given.
        card.showCardList(step);
    }
}
