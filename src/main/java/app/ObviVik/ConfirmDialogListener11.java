package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener11 implements DialogInterface.OnClickListener {

    public final CertMenuClickListener owner;

    public ConfirmDialogListener11(CertMenuClickListener certMenuClickListener) {
        this.owner = certMenuClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.owner.onConfirmed();
        }
    }
}
