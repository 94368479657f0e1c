/*
 * Dialog button handler that confirms the JsResult pending on its AlertWebChromeClient, letting
 * the waiting page script continue as accepted.
 */
package app.ObviVik;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class ConfirmDialogClickListener6 implements DialogInterface.OnClickListener {

    public ConfirmDialogClickListener6(AlertWebChromeClient alertWebChromeClient) {
        this.owner = alertWebChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Looked up on each click rather than stored, so it always targets the dialog result
        // pending when the button is pressed.
        JsResult result = AlertWebChromeClient.getPendingResult(this.owner);
        result.confirm();
    }

    public final AlertWebChromeClient owner;

}
