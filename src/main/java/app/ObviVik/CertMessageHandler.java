/*
 * Drives the certCopy screen from numbered messages. Each message first hides progress, and then
 * its what code either fills the three certificate number fields, shows one of several dialogs,
 * starts the certificate load thread, or disables or re-enables the import button. Code 1 posts a
 * 10 to owner.uiHandler, so showing the numbers also re-enables import. Codes with no branch, such
 * as 7, only hide progress.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;
import kvp.jjy.ObviVik.newly.view.MispToast;

public class CertMessageHandler extends Handler {

    public final certCopy owner;

    public CertMessageHandler(certCopy fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, including code 9, which then shows progress again.
        owner.hideProgress();

        // Case 1: Show the number split into three parts
        if (msg.what == 1) {
            // callerAction must hold at least 12 characters, or substring throws
            // StringIndexOutOfBoundsException; for example, 123456789012 becomes 1234, 5678 and
            // 9012.
            String num1 = owner.callerAction.substring(0, 4);
            String num2 = owner.callerAction.substring(4, 8);
            String num3 = owner.callerAction.substring(8, 12);

            owner.certNumber1View.setText(num1);
            owner.certNumber2View.setText(num2);
            owner.certNumber3View.setText(num3);

            owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(10));
        }
        // Case 2: Show end screen or message
        else if (msg.what == 2) {
            // A match between the decoded text and otpInput leads to the end screen; otherwise a
            // dialog is shown with otpInput as its label.
            if (HttpURLCon.xorDecode("").equals(owner.otpInput)) {
                owner.showEndScreen();
            } else {
                certCopy.showMessageDialogFor(owner,
                        owner.otpInput, MispToast.xorDecode(""));
            }
        }
        // Case 3: Show generic dialog
        else if (msg.what == 3) {
            certCopy.showMessageDialogFor(owner,
                    owner.pendingLabel, owner.pendingText);

        }

        else if (msg.what == 4) {
            certCopy.showMessageDialogFor(owner,
                    owner.otpInput, owner.pendingHint);
        }
        else if (msg.what == 5) {
            certCopy.showMessageDialogFor(owner,
                    HttpURLCon.xorDecode(""),
                    MispToast.xorDecode(""));
        }
        // Case 6: Initiate certificate load thread
        else if (msg.what == 6) {
            owner.startCertLoadThread();

        }
        else if (msg.what == 8) {
            certCopy.showMessageDialogFor(owner,
                    owner.otpInput, HttpURLCon.xorDecode(""));

        }
        // Case 9: Disable UI + show loading
        else if (msg.what == 9) {
            // Code 9 pairs with code 10: import stays disabled while progress is shown, until a 10
            // arrives.
            owner.importButtonLayout.setEnabled(false);
            owner.showProgress(MispToast.xorDecode(""), true);

        }
        // Case 10: Re-enable UI
        else if (msg.what == 10) {
            owner.importButtonLayout.setEnabled(true);
        }
    }
}
