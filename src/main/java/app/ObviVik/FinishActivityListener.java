/*
 * Dialog button handler that finishes the activity, whichever button was pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public FinishActivityListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
