/*
 * Clears the status text, then opens a full-screen keypad for secure input and keeps its random
 * key on the activity.
 */
package app.ObviVik;

import android.view.View;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class TransKeyButtonListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final TextView textView;

    public TransKeyButtonListener(MispAndroid320 activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        MispAndroid320.setStatusText(activity, "");
        TransKeyFullView transKeyView = new TransKeyFullView(activity);
        activity.keyboardActive = true;
        String prompt = SessionState.xorString("");
        // Input starts with code 51, a decoded prompt and 6 as its last argument.
        transKeyView.startKeyInput(51, prompt, 6);
        activity.randomKey = transKeyView.getRandomKey();
        // The text view stops taking clicks, so a second tap cannot open another keypad over this
        // one.
        textView.setClickable(false);
    }
}
