/*
 * Callback for transaction results. It logs the result, code and transaction number, then takes
 * one of three paths. Results that the transaction manager marks as special are shown as a long
 * toast; only transaction 1 with code 9202 goes on to certificate handling; anything else stops
 * after logging. The certificate path picks a message by pay mode and passes it to the certificate
 * manager.
 */
package app.ObviVik;

import android.widget.Toast;

import app.ObviVik.encrypt.ObjectStreamException;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class TranceResultCallback4 implements Trance.TranceCallback {
    public final MispAndroid320 activity;

    public TranceResultCallback4(MispAndroid320 obviVik) {
        activity = obviVik;
    }

    @Override
    public void onResult(String result, int resultCode, int transNo) {
        AppUtil.logDebug(MispTextStyles.decode(""), (Object) new StringBuilder().insert(0, ObjectStreamException.unscramble("")).append(result).toString());
        AppUtil.logDebug(MispTextStyles.decode(""), (Object) new StringBuilder().insert(0, ObjectStreamException.unscramble("")).append(resultCode).toString());
        AppUtil.logDebug(MispTextStyles.decode(""), (Object) new StringBuilder().insert(0, ObjectStreamException.unscramble("")).append(transNo).toString());
        if (Trance.getInstance().isSpecialResult(result)) {
            Toast.makeText(activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
        } else if (transNo != 1 || resultCode != 9202) {
        } else {
            String certMessage;
            // Pay mode 1 gets one decoded message, modes 3 to 5 get an empty one, and any other
            // mode gets a second decoded message.
            switch (activity.payMode) {
                case 1:
                    certMessage = MispTextStyles.decode("");
                    break;
                case 3:
                case 4:
                case 5:
                    certMessage = "";
                    break;
                default:
                    certMessage = ObjectStreamException.unscramble("");
                    break;
            }
            if (IspCertManager.getInstance().handleCertResult(activity, result, MispAndroid320.getCertSubject(activity), certMessage, activity.certCallback, true)) {
                // Runs only when the manager reports the result as handled. Request mode 0x15
                // clears the saved and password input and moves to step 0x1a; mode 8 clears the
                // password and moves to step 0x1c; any other mode resets the whole certificate
                // flow.
                if (activity.requestMode == 0x15) {
                    activity.savedInput = "";
                    activity.passwordInput = "";
                    activity.moveToStep(0x1a);
                } else if (activity.requestMode == 8) {
                    activity.passwordInput = "";
                    activity.moveToStep(0x1c);
                } else {
                    activity.resetCertFlow();
                }
                MispAndroid320.setCertMessage(activity, "");
            }
            // Runs whether or not the certificate manager handled the result.
            activity.refreshState();
        }
    }
}
