/*
 * Dialog button listener that ends the MispAndroid320 activity whichever button is pressed, since
 * the button index argument is ignored.
 */
package app.ObviVik;

import android.content.DialogInterface;

/**
 * Finishes the activity.
 */
public class FinishDialogListener2 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public FinishDialogListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
