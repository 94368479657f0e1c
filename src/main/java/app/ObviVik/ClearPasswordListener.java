/*
 * Restarts password entry by opening a new input session on the activity with the password-check
 * prompt, then resets the stored entered text and the shown text view to empty.
 */
package app.ObviVik;

import android.view.View;
import android.widget.TextView;

import kvp.jjy.ObviVik.newly.view.MispToast;

public class ClearPasswordListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final TextView textView;

    public ClearPasswordListener(final MispAndroid320 activity, final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(final View view) {
        this.activity.startInput(5, 2, this.activity.getString(R.string.input_isp_password_check), MispToast.xorDecode(""), 1, this.activity.inputType, 14, "");
        // Set to 14, the same value passed to startInput just above, so the activity's state
        // matches the session it has just started.
        this.activity.inputState = 14;
        this.activity.enteredText = "";
        this.textView.setText("");
    }
}
