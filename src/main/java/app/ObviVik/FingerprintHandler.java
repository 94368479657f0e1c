/*
 * Reacts to a fingerprint identification outcome, choosing its branch from the messageType fixed
 * at construction rather than from the Message. Type 8 does nothing beyond hiding the loading
 * view. Type 0 stops the service and resets the attempt count, then either turns fingerprint off
 * and closes the activity or cancels the account. Type 4 asks a two-button question. Any other
 * type counts a failed attempt and either retries or gives up. All state lives in the owner's
 * FingerprintProc and is reached through its static accessors.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.ObviVik.newly.FDSThread;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintInfo;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintHandler extends Handler {
    public final FingerprintIdentifyListener owner;
    /**
     * This value is set once per handler, and handleMessage never reads the msg argument.
     */
    public final int messageType;

    public FingerprintHandler(FingerprintIdentifyListener owner, int messageType) {
        super();
        this.owner = owner;
        this.messageType = messageType;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the type check, so the loading view closes even for type 8.
        AppInfo.getInstance().getObviVik().getLoadingView().dismiss();

        // Message type 8 needs no further handling
        if (messageType != 8) {
            if (messageType == 0) {
                FingerprintProc.stopFingerprintService(owner.fingerprintProc);
                FingerprintProc.setAttemptCount(owner.fingerprintProc, 0);
                // With the dialog flag set, this branch enables root and disables fingerprint,
                // sends request type 1 with the card unique key, and shows a short toast. It then
                // finishes the activity. Without the flag it only cancels the fingerprint account
                // and notifies that verification is ready.
                if (FingerprintProc.getDialogEnabled(owner.fingerprintProc)) {
                    FingerprintInfo.getInstance().setRootEnabled(
                            FingerprintProc.getActivity(owner.fingerprintProc), true);
                    FingerprintInfo.getInstance().setFingerprintEnabled(
                            FingerprintProc.getActivity(owner.fingerprintProc), false);
                    FingerprintProc.buildAndSendRequest(owner.fingerprintProc, 1,
                            FingerprintProc.getIspCert(owner.fingerprintProc).getCardUniqKey(),
                            app.ObviVik.encrypt.Number.unscramble(""),
                            "", "", "");
                    Toast.makeText(FingerprintProc.getActivity(owner.fingerprintProc),
                            FDSThread.decodeXor(""),
                            Toast.LENGTH_SHORT).show();
                    FingerprintProc.getActivity(owner.fingerprintProc).finish();
                } else {
                    FingerprintProc.cancelFingerprintAccount(owner.fingerprintProc);
                    FingerprintProc.notifyVerifyReady(owner.fingerprintProc);
                }
            } else if (messageType == 4) {
                AlertDialog.Builder dialogBuilder =
                        new AlertDialog.Builder(FingerprintProc.getActivity(owner.fingerprintProc));
                dialogBuilder.setMessage(app.ObviVik.encrypt.Number.unscramble(""));
                dialogBuilder.setPositiveButton(android.R.string.ok,
                        new FingerprintDialogClickListener2(this));
                dialogBuilder.setNegativeButton(android.R.string.no,
                        new FingerprintDialogClickListener4(this));
                // The dialog cannot be cancelled, so the user must press one of the two buttons,
                // and each button's listener holds this handler.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(FDSThread.decodeXor(""));
                // Any exception from show is logged and swallowed, which leaves no dialog on
                // screen.
                try {
                    dialogBuilder.show();
                } catch (Exception ex) {
                    CommonUtil2.logException(ex);
                }
            } else {
                // The count rises before the progress callback, so the callback sees the attempt
                // just made. For example, with a maximum of 3, the first failure reports 1 and
                // retries, and the third reports 3 and gives up.
                FingerprintProc.incrementAttemptCount(owner.fingerprintProc);
                FingerprintProc.getCallback(owner.fingerprintProc).onProgressUpdate(
                        FingerprintProc.getAttemptCount(owner.fingerprintProc),
                        FingerprintProc.getDialogEnabled(owner.fingerprintProc));
                if (FingerprintProc.getAttemptCount(owner.fingerprintProc)
                        < FingerprintProc.getMaxAttempts(owner.fingerprintProc)) {
                    AppInfo.getInstance().getObviVik().getFingerprintHelper().startIdentify(
                            FingerprintProc.getIdentifyListener(owner.fingerprintProc));
                } else {
                    // With the dialog flag set, the payment failure message goes to
                    // showErrorAndReset. Otherwise a notice dialog with the settings failure
                    // message and only an OK button is shown.
                    if (FingerprintProc.getDialogEnabled(owner.fingerprintProc)) {
                        FingerprintProc.showErrorAndReset(owner.fingerprintProc,
                                FingerprintProc.getIspCert(owner.fingerprintProc).getCardUniqKey(),
                                FingerprintProc.getActivity(owner.fingerprintProc).getString(
                                        R.string.fingerprint_verify_fail_message_payment));
                    } else {
                        AlertDialog.Builder dialogBuilder =
                                new AlertDialog.Builder(FingerprintProc.getActivity(owner.fingerprintProc));
                        dialogBuilder.setMessage(R.string.fingerprint_verify_fail_message_setting);
                        dialogBuilder.setPositiveButton(android.R.string.ok,
                                new FingerprintDialogListener2(this));
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setTitle(R.string.notice);
                        dialogBuilder.show();
                    }
                    // Resetting the count after giving up lets the next identification start again
                    // from zero.
                    FingerprintProc.setAttemptCount(owner.fingerprintProc, 0);
                }
            }
        }
    }
}
