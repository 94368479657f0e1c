/*
 * Dialog button listener that, whichever button was pressed, calls confirm() on the pending result
 * held by its JsDialogChromeClient.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener4 implements DialogInterface.OnClickListener {

    public final JsDialogChromeClient owner;

    public ConfirmDialogListener4(JsDialogChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JsDialogChromeClient.getPendingResult(owner).confirm();
    }
}
