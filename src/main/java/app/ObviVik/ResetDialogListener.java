package app.ObviVik;

import android.content.DialogInterface;

public class ResetDialogListener implements DialogInterface.OnClickListener {

    public final TapSignResultHandler dialogHost;

    public ResetDialogListener(TapSignResultHandler dialogHost) {
        this.dialogHost = dialogHost;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.dialogHost.activity.currentState == 4 || this.dialogHost.activity.currentState == 10) {
            this.dialogHost.activity.retryCount = 0;
            this.dialogHost.activity.errorCount = 0;
            this.dialogHost.activity.restartFlow(this.dialogHost.activity.restartTarget);
        } else if (this.dialogHost.activity.currentState == 14) {
            this.dialogHost.activity.handleUnknownState();
        }
        this.dialogHost.activity.pinText = "";
        this.dialogHost.activity.cvcText = "";
        this.dialogHost.activity.cardNoText = "";
    }
}
