/*
 * Hides the soft keyboard that belongs to the given input field whenever the clicked view is
 * tapped.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class CardNumberLayoutListener implements View.OnClickListener {

    public final Securitycard owner;
    public final InputMethodManager inputManager;
    public final EditText inputField;

    public CardNumberLayoutListener(Securitycard activity,
                                    InputMethodManager manager,
                                    EditText field) {
        this.owner = activity;
        this.inputManager = manager;
        this.inputField = field;
    }

    @Override
    public void onClick(View v) {
        // The field's window token tells the input method manager which window's keyboard to
        // close, and flag 0 adds no extra hide conditions.
        inputManager.hideSoftInputFromWindow(
                inputField.getWindowToken(), 0);
    }
}
