/*
 * Dialog button listener that cancels the payment dialog's pending result, whichever button was
 * pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class CancelClickListener2 implements DialogInterface.OnClickListener {
    public final PaymentDialog owner;
    public CancelClickListener2(PaymentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentDialog.getPendingResult(owner).cancel();
    }
}
