/*
 * A dialog button listener for a FingerprintProc whose onClick takes no action, whichever button
 * is pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class WarningOkListener implements DialogInterface.OnClickListener {

    public final FingerprintProc owner;

    public WarningOkListener(FingerprintProc processor) {
        this.owner = processor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
