/*
 * Dialog button listener that turns sliding back on for the activity's slidingPanel, the inverse
 * of the setSlidingEnabled(false) call in TapSignClickListener.
 */
package app.ObviVik;

import android.content.DialogInterface;

/**
 * Re-enables sliding on the activity's panel.
 */
public class SlidingEnableListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public SlidingEnableListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.slidingPanel.setSlidingEnabled(true);
    }
}
