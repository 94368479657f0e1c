/*
 * When the activity is in search mode, leaves it and clears the input state. Otherwise it feeds a
 * fixed decoded string to processInput.
 */
package app.ObviVik;

import android.view.View;

public class ResetOnClickListener3 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ResetOnClickListener3(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Resetting restores the main view, sets stepIndex to 0 and empties the three text
        // buffers. It then returns, so processInput is not called on this click.
        if (activity.inSearchMode) {
            activity.inSearchMode = false;
            activity.setContentView(activity.mainView);
            activity.stepIndex = 0;
            activity.inputBuffer = "";
            activity.inputValue = "";
            activity.resultValue = "";
            return;
        }
        activity.processInput(PrefStore.xorDecode(""));
    }
}
