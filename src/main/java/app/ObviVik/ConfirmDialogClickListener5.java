/*
 * Dialog button listener that passes any button press to MispAndroid320.handleConfirm, reaching
 * the main activity through the owning payment handler.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogClickListener5 implements DialogInterface.OnClickListener {
    public final PaymentMessageHandler owner;

    public ConfirmDialogClickListener5(PaymentMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MispAndroid320.handleConfirm(this.owner.activity.mainActivity);
    }
}
