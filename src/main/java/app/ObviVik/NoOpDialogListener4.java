/*
 * Ignores every click on a dialog button, so the dialog's own default handling, such as dismissal,
 * is the only effect.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class NoOpDialogListener4 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public NoOpDialogListener4(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
