/*
 * Closes the activity when any button of the dialog it is attached to is pressed, whatever the
 * button's which value.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class FinishDialogListener3 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public FinishDialogListener3(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
