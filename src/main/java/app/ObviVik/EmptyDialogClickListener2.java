/*
 * Dialog button listener whose onClick is empty, so a press on that button does no work of its
 * own.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public EmptyDialogClickListener2(MispAndroid320 obviVik) {
        activity = obviVik;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
