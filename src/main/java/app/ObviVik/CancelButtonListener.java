/*
 * Cancels an authentication that is in progress: it stops the activity's timer, then cancels the
 * secondary flow when the mode is 2 and secondary is enabled, otherwise the primary flow.
 */
package app.ObviVik;

import android.view.View;

public class CancelButtonListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public CancelButtonListener(final MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // A tap does nothing when no timer is running.
        if (this.activity.timerRunning) {
            this.activity.authTimer.cancel();
            if (this.activity.authMode == 2 && this.activity.secondaryEnabled) {
                this.activity.cancelSecondary();
            }
            else {
                this.activity.cancelPrimary();
            }
            // 128 is the keep-screen-on window flag, so clearing it lets the screen turn off
            // again.
            this.activity.getWindow().clearFlags(128);
        }
    }
}
