/*
 * Validates the two PIN fields and saves the PIN in a fixed order: both fields exactly four
 * characters, then equal, then an encoded value that differs from a decoded comparison string,
 * then a successful save. Each failed step shows an alert and returns. On success, entry mode 1
 * shows a non-cancelable dialog whose button goes to ConfirmDialogClickListener2 with this
 * listener; any other mode shows a notice and finishes PIN setup.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

/**
 * PIN 입력/재확인 확인 버튼 클릭 리스너.
 */
public class PinConfirmClickListener2 implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final EditText pinEdit;         // 새 PIN 입력 EditText
    public final EditText pinConfirmEdit;  // PIN 재확인 EditText
    public final InputMethodManager inputMethodManager;

    public PinConfirmClickListener2(MispAndroid320 activity, EditText pinEdit,
                                    EditText pinConfirmEdit, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.pinEdit = pinEdit;
        this.pinConfirmEdit = pinConfirmEdit;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View v) {
        // Only length is checked here; lengths 3 and 4 fail, and so do 4 and 5.
        if (pinEdit.length() != 4 || pinConfirmEdit.length() != 4) {
            activity.showAlertDialog(RaonHttpClient.descrambleText(""),
                    StringDecoder.decode(""),
                    RaonHttpClient.descrambleText(""), "", 1);
            return;
        }

        if (!pinEdit.getText().toString().equals(pinConfirmEdit.getText().toString())) {
            activity.showAlertDialog(StringDecoder.decode(""),
                    RaonHttpClient.descrambleText(""),
                    StringDecoder.decode(""), "", 1);
            // Clears both fields and refocuses the first, reopening the keyboard, so the user
            // types both again.
            pinEdit.setText("");
            pinConfirmEdit.setText("");
            pinEdit.requestFocus();
            inputMethodManager.showSoftInput(pinEdit, 1);
            return;
        }

        // Reached only when both fields hold the same four characters.
        String newPin = activity.encodePin(pinEdit.getText().toString());

        // If the encoded PIN equals this decoded value, the flow stops with an alert before
        // anything is saved.
        if (StringDecoder.decode("").equals(newPin)) {
            activity.showAlertDialog(RaonHttpClient.descrambleText(""),
                    StringDecoder.decode(""),
                    RaonHttpClient.descrambleText(""), "", 1);
            return;
        }

        String certFileName = RaonHttpClient.descrambleText("");
        String keyFileName = StringDecoder.decode("");

        // Uses two decoded names together with the encoded PIN; a false return shows an alert, and
        // no notice or dialog follows.
        if (!activity.savePin(certFileName, keyFileName, newPin)) {
            activity.showAlertDialog(StringDecoder.decode(""),
                    RaonHttpClient.descrambleText(""),
                    StringDecoder.decode(""), "", 1);
            return;
        }

        // The entry mode read from the activity chooses between the confirmation dialog and
        // finishing directly.
        if (MispAndroid320.getEntryMode(activity) == 1) {
            new AlertDialog.Builder(activity)
                    .setTitle(RaonHttpClient.descrambleText(""))
                    .setMessage(StringDecoder.decode(""))
                    .setCancelable(false)
                    .setNeutralButton(RaonHttpClient.descrambleText(""),
                            new ConfirmDialogClickListener2(this))
                    .show();
        } else {
            String pubDN = StringDecoder.decode("");
            String defaultDN = RaonHttpClient.descrambleText("");
            activity.showNotice(pubDN, defaultDN, true);
            activity.finishPinSetup();
        }
    }
}
