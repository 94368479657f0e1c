package app.ObviVik;

import android.content.DialogInterface;

public class SslErrorConfirmListener implements DialogInterface.OnClickListener {
    public final PaymentDialog owner;
    public SslErrorConfirmListener(PaymentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentDialog.getPendingResult(owner).confirm();
    }
}
