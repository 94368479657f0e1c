/*
 * Dialog button listener that, whichever button is pressed, passes the click to
 * MispAndroid320.confirmAction for the activity given at construction.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener3 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;
    public ConfirmDialogListener3(MispAndroid320 activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        MispAndroid320.confirmAction(this.activity);
    }
}
