/*
 * On click, clears the Securitycard's hasSavedInput flag, shows the add-card-number view for the
 * stored index and hides the soft keyboard.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class HideKeyboardClickListener4 implements View.OnClickListener {
    public final Securitycard card;
    public final int index;
    public final InputMethodManager inputManager;
    public final EditText[] inputs;
    
    public HideKeyboardClickListener4(Securitycard card, int index, InputMethodManager inputManager, EditText[] inputs) {
        this.card = card;
        this.index = index;
        this.inputManager = inputManager;
        this.inputs = inputs;
    
    }
    
    @Override
    public void onClick(View v) {
        this.card.hasSavedInput = false;
        this.card.showAddCardNumber(this.index);
        // inputs must hold at least one field, because its window token is what the keyboard is
        // hidden from; flag 0 adds no extra conditions.
        this.inputManager.hideSoftInputFromWindow(this.inputs[0].getWindowToken(), 0x0);
    
    }
    
}
