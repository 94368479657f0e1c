/*
 * Dialog listener that, for any button, passes the owner it was built with to
 * MispAndroid320.handleRetry.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 owner;


    public RetryDialogClickListener(MispAndroid320 uim) {
        owner = uim;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MispAndroid320.handleRetry(owner);
    }
}
