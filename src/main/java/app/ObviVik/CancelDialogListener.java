/*
 * Handles the cancel button of a dialog built by a PaymentMessageHandler: it posts an empty
 * message to the main activity's request handler.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final PaymentMessageHandler dialogTask;

    public CancelDialogListener(PaymentMessageHandler dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The message code comes from MispAndroid320.getPendingData on the same activity, so the
        // request handler decides which pending step to run after the cancel.
        this.dialogTask.activity.mainActivity.requestHandler.sendEmptyMessage(MispAndroid320.getPendingData(this.dialogTask.activity.mainActivity));
    }
}
