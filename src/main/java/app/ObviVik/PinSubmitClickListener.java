/*
 * Handles the submit button of a four-character PIN entry. It hides the keyboard, encodes the
 * typed PIN through the activity and compares it with a stored value. It then either moves the
 * activity's flow on or reports a problem through showMessage. All state lives in the
 * MispAndroid320 activity: the check state chooses between the normal flow and handleStep, and a
 * failed-attempt counter reaching five triggers the lock handling.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

public class PinSubmitClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final InputMethodManager inputManager;
    public final EditText pinInput;

    public PinSubmitClickListener(final MispAndroid320 activity, final InputMethodManager inputManager, final EditText pinInput) {
        this.activity = activity;
        this.inputManager = inputManager;
        this.pinInput = pinInput;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any check, so it also stays hidden when validation fails;
        // only the wrong-PIN branch shows it again.
        inputManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
        // Any length other than exactly four skips every check and only shows a message.
        if (pinInput.length() == 4) {
            // The stored PIN is read under a decoded key with a decoded default; if it equals a
            // second decoded string, no comparison is made and a message is shown instead.
            String correctPin = activity.getStoredValue(PubCertData.decodeText(""), CodedStrings.decode(""));

            if (!PubCertData.decodeText("").equals(correctPin)) {
                String iirPin = activity.encodeInput(pinInput.getText().toString());
                // The encoded input is first compared with a decoded string; a match there shows a
                // message without comparing PINs.
                if (!CodedStrings.decode("").equals(iirPin)) {
                    // Only an exact string match of the encoded input with the stored value counts
                    // as correct.
                    if (correctPin.equals(iirPin)) {
                        // In check state 0 the path depends on checkPrecondition, then the service
                        // type, then isInstalled; any other check state hands off to handleStep
                        // with 1.
                        if (MispAndroid320.getCheckState(activity) == 0) {
                            if (activity.checkPrecondition()) {
                                if (!activity.isInstalled()) {
                                    activity.handleNotInstalled();
                                } else {
                                    activity.continueFlow();
                                }
                            } else if (activity.serviceType != 1 && activity.serviceType != 5
                                    && activity.serviceType != 3 && activity.serviceType != 4) {
                                // For service types other than 1, 3, 4 and 5, a failed verify
                                // resets the state to 0 and opens a kind-1 WebServiceDialog stored
                                // in serviceDialog; a passed verify continues the flow.
                                if (!activity.verify(PubCertData.decodeText(""), CodedStrings.decode(""), false)) {
                                    MispAndroid320.setState(activity, 0);
                                    activity.serviceDialog = new WebServiceDialog(activity, activity, 1, PubCertData.decodeText(""));
                                    activity.serviceDialog.show();
                                } else {
                                    activity.continueFlow();
                                }
                            } else if (!activity.isInstalled()) {
                                activity.handleNotInstalled();
                            } else {
                                activity.continueFlow();
                            }
                        } else {
                            MispAndroid320.handleStep(activity, 1);
                        }
                    } else {
                        // Wrong PIN: clear the input and count the failed attempt
                        pinInput.setText("");
                        pinInput.requestFocus();
                        // Focus and the soft keyboard return, so the user can retype at once.
                        inputManager.showSoftInput(pinInput, InputMethodManager.SHOW_IMPLICIT);
                        if (MispAndroid320.getCheckState(activity) == 0) {
                            // Failed attempts are counted only in check state 0; in other states a
                            // wrong PIN only shows a message.
                            MispAndroid320.incrementAttempts(activity);
                            // From the fifth miss onward, setLockValue is called and a type-10
                            // message is shown; below five the message includes the current count,
                            // e.g. 3 after the third miss.
                            if (MispAndroid320.getAttempts(activity) >= 5) {
                                MispAndroid320.setLockValue(activity, MispAndroid320.getLockValue(activity));
                                activity.showMessage(CodedStrings.decode(""), PubCertData.decodeText(""), CodedStrings.decode(""), "", 10);
                            } else {
                                activity.showMessage(PubCertData.decodeText(""),
                                        new StringBuilder()
                                        .insert(0, CodedStrings.decode(""))
                                        .append(MispAndroid320.getAttempts(activity))
                                        .append(PubCertData.decodeText(""))
                                        .toString(), CodedStrings.decode(""), "", 1);
                            }
                        } else {
                            activity.showMessage(PubCertData.decodeText(""), CodedStrings.decode(""), PubCertData.decodeText(""), "", 1);
                        }
                    }
                } else {
                    activity.showMessage(CodedStrings.decode(""), PubCertData.decodeText(""), CodedStrings.decode(""), "", 1);
                }
            } else {
                activity.showMessage(PubCertData.decodeText(""), CodedStrings.decode(""), PubCertData.decodeText(""), "", 1);
            }

        } else {
            activity.showMessage(CodedStrings.decode(""), PubCertData.decodeText(""), CodedStrings.decode(""), "", 1);
        }
    }
}
