/*
 * Hides the soft keyboard on click, using the window token of the view that currently has focus in
 * the activity.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardListener3 implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final InputMethodManager inputManager;

    public HideKeyboardListener3(MispAndroid320 owner, InputMethodManager imm) {
        activity = owner;
        inputManager = imm;
    }

    @Override
    public void onClick(View v) {
        // Passing 0 as the flags argument applies no extra conditions to the hide request.
        inputManager.hideSoftInputFromWindow(MispAndroid320.getCurrentFocusView(activity).getWindowToken(), 0);
    }
}
