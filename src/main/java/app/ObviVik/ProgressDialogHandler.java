/*
 * Drives a progress dialog for the security card screen from messages: what 0 builds and shows a
 * new dialog, and what 1 dismisses it. The dialog lives in the card's shared progressDialog field.
 * A failed show and a dismiss both leave that field null. Codes 2, 4 and 5 are tested but do
 * nothing.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class ProgressDialogHandler extends Handler {

    public final Securitycard card;

    public ProgressDialogHandler(Securitycard card) {
        this.card = card;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            try {
                this.card.progressDialog = new CustomProgressDialog(this.card);
                this.card.progressDialog.setMessage(MyWebViewDialog.xorDecodeAlt(""));
                this.card.progressDialog.show();
            } catch (Exception e) {
                this.card.progressDialog = null;
            }
        }

        if (msg.what == 1) {
            try {
                // The null check lets a hide arrive without a matching show, and clearing the
                // field afterwards makes a repeated hide harmless.
                if (this.card.progressDialog != null) {
                    this.card.progressDialog.dismiss();
                    this.card.progressDialog = null;
                }
            } catch (Exception e) {
            }
        }

        if (msg.what == 2) {
        }

        if (msg.what == 4) {
        }

        if (msg.what == 5) {
        }
    }
}
