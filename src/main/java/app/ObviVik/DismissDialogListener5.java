/*
 * Dialog button listener that dismisses the dialog obtained from MispAndroid320.getDialog,
 * whichever button index arrives.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DismissDialogListener5 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public DismissDialogListener5(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        MispAndroid320.getDialog(this.activity).dismiss();
    }
}
