/*
 * Closes the stored activity when any dialog button is pressed, whatever button index arrives.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public FinishOnClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
