/*
 * Finishes the activity through the fragment held by the DrawerWebViewClient, whichever dialog
 * button was clicked.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ExitCancelListener implements DialogInterface.OnClickListener {

    public final DrawerWebViewClient owner;

    public ExitCancelListener(DrawerWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.finishActivity();
    }
}
