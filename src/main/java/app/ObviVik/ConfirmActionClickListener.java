/*
 * Dialog listener that calls onConfirmAction on the fragment held by its DrawerWebViewClient,
 * whichever button was pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmActionClickListener implements DialogInterface.OnClickListener {


    public final DrawerWebViewClient owner;


    public ConfirmActionClickListener(DrawerWebViewClient ln) {
        owner = ln;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.onConfirmAction();
    }
}
