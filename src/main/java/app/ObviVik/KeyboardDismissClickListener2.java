/*
 * On click, hides the soft keyboard for the given EditText's window. It then either shows the
 * Securitycard card list or finishes the activity, depending on the mode fixed at construction.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// with mode
public class KeyboardDismissClickListener2 implements View.OnClickListener {
    public final Securitycard activity; public final InputMethodManager inputManager; public final EditText editText;
    public final int mode;

    public KeyboardDismissClickListener2(Securitycard activity, InputMethodManager inputManager, EditText editText, int mode) {
        this.activity = activity; this.inputManager = inputManager; this.editText = editText;
        this.mode = mode; }

    @Override public void onClick(View v) {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Only mode 21 keeps the screen open by calling showCardList(10); every other mode
        // finishes.
        if (mode == 21) {
            activity.showCardList(10);
        } else {
            activity.finish();
        }
    }
}
