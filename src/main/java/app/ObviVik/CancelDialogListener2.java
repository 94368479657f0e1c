/*
 * Dialog button handler that cancels the pending JavaScript dialog result held by its
 * JsDialogChromeClient, whatever button was pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public final JsDialogChromeClient dialogHost;

    public CancelDialogListener2(JsDialogChromeClient dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        JsDialogChromeClient.getPendingResult(dialogHost).cancel();
    }
}
