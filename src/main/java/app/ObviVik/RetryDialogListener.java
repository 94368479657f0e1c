/*
 * Sends the web client's activity back to its home screen when the dialog button is pressed,
 * whichever button it was.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final MispWebViewClient2 owner;
    public RetryDialogListener(MispWebViewClient2 owner) { this.owner = owner; }

    @Override public void onClick(DialogInterface dialog, int which) { owner.activity.showHome(); }
}
