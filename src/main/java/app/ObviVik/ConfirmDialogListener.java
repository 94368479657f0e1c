package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final TapSignResultCallback2 owner;

    public ConfirmDialogListener(TapSignResultCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            this.owner.activity.resetHelper();
        } else if (which == -2) {
            this.owner.activity.finish();
        }
    }
}
