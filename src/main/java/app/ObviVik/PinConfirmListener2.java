/*
 * Checks a six-character PIN typed on the activity against activity.savedPin when the button is
 * clicked. A match hides the keypad, then either switches to the PIN view with screen state 6 or
 * marks the activity busy and starts a request with request code 320. A mismatch increments
 * wrongAttempts on the activity, so the count carries over between clicks.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

/**
 * Checks the entered PIN against the saved one and continues or shows an error.
 */
public class PinConfirmListener2 implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final EditText pinInput;
    public final InputMethodManager inputMethodManager;

    public PinConfirmListener2(MispAndroid320 activity, EditText pinInput, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.pinInput = pinInput;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View v) {
        // Only the length is checked here, not whether the characters are digits. For example,
        // "12345" or "1234567" shows the toast and never reaches the comparison.
        if (pinInput.getText().toString().length() == 6) {
            // With no saved PIN there is nothing to compare against, so a type 10 dialog is shown
            // and no attempt is counted.
            if (activity.savedPin == null) {
                activity.showMessageDialog(
                        PubCertData.decodeXor(""),
                        Logger2.xorDecode(""),
                        PubCertData.decodeXor(""),
                        "",
                        10);
            } else if (activity.savedPin.equals(pinInput.getText().toString())) {
                // Hide the virtual keypad.
                inputMethodManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
                // The constant is the receiver of equals, so a null pinTag takes the else branch
                // instead of throwing.
                if (Logger2.xorDecode("").equals(activity.pinTag)) {
                    activity.loadScreen(PubCertData.decodeXor(""));
                    activity.setContentView(activity.pinView);
                    activity.screenState = 6;
                } else {
                    // Start new PIN request.
                    activity.busy = true;
                    activity.requestCode = 320;
                    activity.startPinRequest(Logger2.xorDecode(""), activity.buildPinParams(PubCertData.decodeXor("")));
                }
            } else {
                // The PIN is invalid.
                activity.wrongAttempts++;
                // This is an exact match on 3. A fourth wrong entry falls to the else branch again
                // and shows the ordinary wrong-PIN dialog with the count 4.
                if (activity.wrongAttempts == 3) {
                    // The 3rd attempt.
                    inputMethodManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
                    // Show the error message.
                    activity.showMessageDialog(
                            Logger2.xorDecode(""),
                            PubCertData.decodeXor(""),
                            Logger2.xorDecode(""),
                            "",
                            10);
                } else {
                    // Show the wrong PIN message.
                    activity.showMessageDialog(
                            PubCertData.decodeXor(""),
                            Logger2.xorDecode("") + activity.wrongAttempts + PubCertData.decodeXor(""),
                            Logger2.xorDecode(""),
                            "",
                            1);
                }
            }
        } else {
            // Show the message that PIN must be 6-digit.
            Toast.makeText(MispAndroid320.getAppContext(activity), PubCertData.decodeXor(""), Toast.LENGTH_SHORT).show();
        }
    }
}
