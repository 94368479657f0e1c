/*
 * Hides the soft keyboard on click, using the window token of the activity's input view, which is
 * looked up at click time. Passing 0 as the flags puts no extra condition on hiding.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final InputMethodManager inputMethodManager;

    public HideKeyboardListener(MispAndroid320 activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View v) {
        this.inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getInputView(this.activity).getWindowToken(), 0);
    }
}
