package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener12 implements DialogInterface.OnClickListener {
    public final PaymentDialog owner;
    public ConfirmDialogListener12(PaymentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentDialog.getPendingResult(owner).confirm();
    }
}
