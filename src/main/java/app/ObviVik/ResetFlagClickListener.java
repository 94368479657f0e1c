/*
 * On click, clears the static pending flag shared by all MispAndroid320 instances, then resets the
 * activity's screen.
 */
package app.ObviVik;

import android.view.View;

public class ResetFlagClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ResetFlagClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MispAndroid320.isPending = false;
        activity.resetScreen();
    }
}
