/*
 * Dialog listener that, for any button, first calls updateStatus on the activity held by the PIN
 * confirm listener, passing true, and then tells that activity to continue its process.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogClickListener2 implements DialogInterface.OnClickListener {
    public final PinConfirmClickListener2 owner;


    public ConfirmDialogClickListener2(PinConfirmClickListener2 pinConfirmClickListener) {
        owner = pinConfirmClickListener;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.updateStatus(DialogTitleKey.decode(""), CardKeyDecoder.xorDecode(""), true);
        owner.activity.continueProcess();
    }
}
