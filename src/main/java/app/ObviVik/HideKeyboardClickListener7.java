/*
 * Hides the soft keyboard when the bound view is clicked. It uses the window token of the
 * activity's focused view.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardClickListener7 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public HideKeyboardClickListener7(MispAndroid320 activity, InputMethodManager inputManager) {
        this.activity = activity;
        this.inputManager = inputManager;
    }

    @Override
    public void onClick(View v) {
        // Flag 0 hides the keyboard with no extra conditions.
        inputManager.hideSoftInputFromWindow(MispAndroid320.getFocusedView(activity).getWindowToken(), 0);
    }

    public final InputMethodManager inputManager;
}
