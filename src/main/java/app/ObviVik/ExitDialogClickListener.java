/*
 * Forwards a press of any dialog button, whatever its index, to MispAndroid320.onExitConfirmed
 * with the activity given at construction.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public ExitDialogClickListener(MispAndroid320 mainActivityRef) {
        this.activity = mainActivityRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MispAndroid320.onExitConfirmed(activity);
    }
}
