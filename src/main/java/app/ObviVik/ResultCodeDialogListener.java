/*
 * Dialog button listener that stores result code 22 on the owning FingerprintToggleListener's
 * activity before calling MispAndroid320.applyResultCode on that activity, whichever button was
 * pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ResultCodeDialogListener implements DialogInterface.OnClickListener {

    public final FingerprintToggleListener owner;

    public ResultCodeDialogListener(final FingerprintToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.pendingResultCode = 22;
        MispAndroid320.applyResultCode(owner.activity);
    }
}
