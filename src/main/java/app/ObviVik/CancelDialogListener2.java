package app.ObviVik;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public final DialogHost dialogHost;

    public CancelDialogListener2(DialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        DialogHost.getPendingResult(dialogHost).cancel();
    }
}
