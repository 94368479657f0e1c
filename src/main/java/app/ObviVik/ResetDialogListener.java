/*
 * Dialog button listener that acts on the host context's state. States 4 and 10 zero the retry and
 * error counts and restart the flow, and state 14 goes to unknown-state handling. Every state then
 * clears the PIN, CVC and card-number text.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ResetDialogListener implements DialogInterface.OnClickListener {

    public final TapSignResultHandler dialogHost;

    public ResetDialogListener(TapSignResultHandler dialogHost) {
        this.dialogHost = dialogHost;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.dialogHost.context.currentState == 4 || this.dialogHost.context.currentState == 10) {
            this.dialogHost.context.retryCount = 0;
            this.dialogHost.context.errorCount = 0;
            this.dialogHost.context.restartFlow(this.dialogHost.context.restartTarget);
        } else if (this.dialogHost.context.currentState == 14) {
            this.dialogHost.context.handleUnknownState();
        }
        this.dialogHost.context.pinText = "";
        this.dialogHost.context.cvcText = "";
        this.dialogHost.context.cardNoText = "";
    }
}
