/*
 * Dialog listener whose click performs no action. It only keeps the DrawerWebViewClient it was
 * constructed with.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public final DrawerWebViewClient owner;

    public EmptyDialogClickListener(DrawerWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
