/*
 * Hides the soft keyboard on any click, using the window token of the activity's currently focused
 * view.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardClickListener8 implements View.OnClickListener {
    public final InputMethodManager inputMethodManager;

    public final MispAndroid320 activity;

    public HideKeyboardClickListener8(MispAndroid320 activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View view) {
        // Flags 0 hides the keyboard however it was shown; if getFocusedView returns null,
        // getWindowToken throws a NullPointerException.
        inputMethodManager.hideSoftInputFromWindow(
                MispAndroid320.getFocusedView(activity).getWindowToken(), 0);
    }
}
