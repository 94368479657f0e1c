/*
 * Handles the cancelling of a dialog. It marks the owner's shared mObviVik object as canceled and
 * stop-requested, drops its progress dialog, sets status code 11 and reports the outcome through
 * notifyResult.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class CancelListener2 implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        Logger2.logInfo(FontHelper.xorDecode(""), FontHelper.xorDecode(
        		
        		""
        		
        		) );
        owner.mObviVik.canceled = true;
        owner.mObviVik.stopRequested = true;
        if (owner.mObviVik.progressDialog != null) {
            owner.mObviVik.progressDialog.dismiss();
            // Clearing the reference after dismissing means a repeated cancel fails the null check
            // and does not dismiss the same dialog again.
            owner.mObviVik.progressDialog = null;
        }
        owner.mObviVik.statusCode = 11;
        owner.mObviVik.notifyResult(FontHelper.xorDecode(""),
                FontHelper.xorDecode(""));
    }

    public CancelListener2(ProgressCancelListener arg0) {
        owner = arg0;
    }

    public final ProgressCancelListener owner;
}
