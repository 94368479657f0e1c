/*
 * Handles the password submit button by checking the selected certificate in order. With no
 * certificate selected, it shows a notice or calls handleNoCertSelected. A certificate with a
 * non-empty stored PIN opens the secure keypad with request code 21, unless the certificate is
 * expired. Otherwise a valid certificate starts login with mode 1, and shows a progress dialog
 * only while showLoginProgress is set. In the first and last cases, a true shouldShowNotice shows
 * a notice dialog instead of going on.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

public class PasswordSubmitListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public PasswordSubmitListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isNoCertSelected()) {
            if (this.activity.shouldShowNotice()) {
                this.activity.showNoticeDialog(
                        app.ObviVik.encrypt.Number.unscramble(""),
                        HttpURLCon.decodeXor(""),
                        app.ObviVik.encrypt.Number.unscramble(""),
                        "",
                        1);
            } else {
                this.activity.handleNoCertSelected();
            }
        } else if ((this.activity.certificates.get(this.activity.selectedCertIndex).getStoredPin() != null)
                && (!"".equals(this.activity.certificates.get(this.activity.selectedCertIndex).getStoredPin()))) {
            // An expired certificate with a stored PIN never proceeds: it shows a notice only when
            // shouldShowNotice is true and otherwise does nothing.
            if (this.activity.certificates.get(this.activity.selectedCertIndex).isExpired()) {
                if (this.activity.shouldShowNotice()) {
                    this.activity.showNoticeDialog(
                            HttpURLCon.decodeXor(""),
                            app.ObviVik.encrypt.Number.unscramble(""),
                            HttpURLCon.decodeXor(""),
                            "",
                            1);
                }

            } else {
                TransKeyFullView tk = new TransKeyFullView(this.activity);
                // Starts the keypad with request code 21 and the selected certificate's key data;
                // the random key and request code are stored on the activity for later code to use
                // with the keypad result.
                tk.startKeyInput(21,
                        IspCertManager.getInstance().getCertInfo(this.activity.getApplicationContext(),
                                MispAndroid320.getSelectedCertKey(this.activity)).getKeyData(),
                        0);
                this.activity.randomKey = tk.getRandomKey();
                this.activity.keyInputRequestCode = 21;

                this.activity.enteredPassword = "";
            }

        } else if (this.activity.certificates.get(this.activity.selectedCertIndex).isValid()) {
            if (this.activity.shouldShowNotice()) {
                this.activity.showNoticeDialog(
                        app.ObviVik.encrypt.Number.unscramble(""),
                        HttpURLCon.decodeXor(""),
                        app.ObviVik.encrypt.Number.unscramble(""),
                        "",
                        1);
            } else {
                // The flag is cleared as the dialog is created, so repeated taps create at most
                // one progress dialog until something sets it again.
                if (this.activity.showLoginProgress) {
                    this.activity.showLoginProgress = false;
                    this.activity.progressDialog = new LoadingDialog2(this.activity,
                            MispAndroid320.getDialogTheme(this.activity));
                    this.activity.progressDialog.setMessage(
                            HttpURLCon.decodeXor(""));
                    this.activity.progressDialog.show();
                }

                // When loginType equals the decoded value, loginMode becomes 2 before login;
                // otherwise it keeps its earlier value.
                if (app.ObviVik.encrypt.Number.unscramble("").equals(this.activity.loginType)) {
                    this.activity.loginMode = 2;
                }

                this.activity.startLogin(1);
            }
        }
    }
}
