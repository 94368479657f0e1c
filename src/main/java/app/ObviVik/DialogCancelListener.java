/*
 * Handles the cancelling of the host's dialog. It logs the event, marks the activity cancelled and
 * dismissed, and closes any open progress dialog. It then sets error code 11 and shows an error.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmDialogClickListener4 host;

    public DialogCancelListener(ConfirmDialogClickListener4 host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        String logTag = Trance.xorDecode("");
        String logText = PushBroadcastSender.unscramble("");
        Logger2.logInfo(logTag, logText);

        host.activity.cancelled = true;
        host.activity.dismissed = true;
        if (host.activity.progressDialog != null) {
            host.activity.progressDialog.dismiss();
            // Clearing the field after the dismiss stops a later null check from dismissing the
            // same dialog again.
            host.activity.progressDialog = null;
        }

        host.activity.errorCode = 11;
        String errorTitle = Trance.xorDecode("");
        String errorText = PushBroadcastSender.unscramble("");
        host.activity.showError(errorTitle, errorText);
    }
}
