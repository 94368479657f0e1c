/*
 * Click listener that hides the soft keyboard using the window token of the view the activity
 * reports as focused.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardClickListener2 implements View.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final MispAndroid320 activity;

    public HideKeyboardClickListener2(MispAndroid320 activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View v) {
        // A null focus view makes getWindowToken throw; flag 0 applies no hide restrictions.
        this.inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getFocusView(activity).getWindowToken(), 0);
    }
}
