/*
 * Dialog button listener whose onClick has an empty body, so pressing the button runs no code of
 * its own; it stores the DrawerWebViewClient passed to it.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public final DrawerWebViewClient owner;

    public NoOpDialogListener(DrawerWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
