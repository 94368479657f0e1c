/*
 * Click listener that checks a 4-character PIN typed twice on the security card screen and stores
 * its encrypted form as a backup. It then shows a dialog or resets the card list, depending on the
 * mode. Each failed check shows an error dialog through the security card activity.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;
import app.ObviVik.encrypt.SHA1;

public class PinConfirmClickListener3 implements View.OnClickListener {
    public final Securitycard securityCard;
    public final EditText firstInput;
    public final EditText secondInput;
    public final int mode;
    public final InputMethodManager inputMethodManager;

    public PinConfirmClickListener3(Securitycard securityCard, EditText firstInput, EditText secondInput, int mode, InputMethodManager inputMethodManager) {
        this.securityCard = securityCard;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.mode = mode;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View view) {
        // Both fields must hold exactly 4 characters; for example 1234 and 123 fall through to the
        // final error dialog, and the fields are not cleared.
        if (this.firstInput.length() == 4 && this.secondInput.length() == 4) {
            // A mismatch clears both fields, puts focus back on the first and reopens the soft
            // keyboard so the user can start over.
            if (this.firstInput.getText().toString().equals(this.secondInput.getText().toString())) {
                String savePw = securityCard.encryptText(firstInput.getText().toString());
                // The encrypted text is compared with a decoded constant; if they are equal, the
                // click is treated as a failure and nothing is saved.
                if (!ActionCodes.decodeXorString("").equals(savePw)) {
                    if (securityCard.savePasswordBackup(savePw)) {
                        // In mode 21 a non-cancelable dialog is shown whose neutral button runs a
                        // RetryOnClickListener bound to this listener; any other mode resets the
                        // card count to 0 and shows the empty list.
                        if (this.mode == 21) {
                            new AlertDialog.Builder(this.securityCard).setTitle(SHA1.unscramble("")).setMessage(ActionCodes.decodeXorString("")).setCancelable(false).setNeutralButton(SHA1.unscramble(""), new RetryOnClickListener(this)).show();
                        } else {
                            securityCard.saveCardCount(0);
                            Securitycard.showEmptyListFrom(securityCard);
                        }
                    } else {
                        securityCard.showDialog(ActionCodes.decodeXorString(""), SHA1.unscramble(""), 1);
                    }
                } else {
                    securityCard.showDialog(ActionCodes.decodeXorString(""), SHA1.unscramble(""), 1);
                }
            } else {
                securityCard.showDialog(ActionCodes.decodeXorString(""), SHA1.unscramble(""), 1);
                this.firstInput.setText("");
                this.secondInput.setText("");
                this.firstInput.requestFocus();
                // Flag value 1 is InputMethodManager.SHOW_IMPLICIT.
                this.inputMethodManager.showSoftInput(this.firstInput, 1);
            }
        } else {
            securityCard.showDialog(ActionCodes.decodeXorString(""), SHA1.unscramble(""), 1);
        }
    }
}
