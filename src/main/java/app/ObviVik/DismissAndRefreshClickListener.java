/*
 * Dialog listener that closes the dialog first and then asks the message handler's activity to
 * refresh its screen, for any button.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DismissAndRefreshClickListener implements DialogInterface.OnClickListener {
    public final MispMessageHandler owner;


    public DismissAndRefreshClickListener(MispMessageHandler mi) {
        owner = mi;


    }

    @Override
    public void onClick(DialogInterface di, int i) {
        di.dismiss();
        owner.activity.refreshScreen();
    }
}
