/*
 * Click listener that hides the soft keyboard through the EditText's window token and then lets
 * the MispAndroid320 screen continue its process.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideKeyboardClickListener implements View.OnClickListener {

    public final MispAndroid320 owner;
    public final InputMethodManager inputMethodManager;
    public final EditText editText;


    public HideKeyboardClickListener(MispAndroid320 uim, InputMethodManager imm, EditText tt) {

        owner = uim;
        inputMethodManager = imm;
        editText = tt;
    }

    @Override
    public void onClick(View v) {
        // The token comes from the EditText's window, so the field must be attached to a window
        // for this call to have an effect.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        owner.continueProcess();
    }
}
