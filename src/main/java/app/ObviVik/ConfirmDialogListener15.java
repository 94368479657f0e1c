package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener15 implements DialogInterface.OnClickListener {

    public final TapSignResultHandler owner;

    public ConfirmDialogListener15(TapSignResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1: positive button, -2: negative button
        if (which == -1) {
            owner.context.proceed();
        } else if (which == -2) {
            dialog.dismiss();
        }
    }
}
