/*
 * Receives outcome messages for the MispAndroid320 activity. Message 0 runs its timeout handling.
 * Message 1 stores two activity values in preferences, then either processes the intent's result
 * extra or reports failure, depending on the expected action.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.ObviVik.newly.view.MispProgress;

public class MessageHandler extends Handler {
    public final MispAndroid320 activity;
    public MessageHandler(MispAndroid320 activity) {
        this.activity = activity;
    }
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            Logger2.logInfo(SessionState.xorString(""), MispProgress.decode(""));
            this.activity.handleTimeout();
        }
        if (message.what == 1) {
            Logger2.logInfo(SessionState.xorString(""), MispProgress.decode(""));
            // Null values are replaced by empty strings, so the preference store always receives a
            // non-null string.
            if (this.activity.firstValue == null) {
                this.activity.firstValue = "";
            }
            if (this.activity.secondValue == null) {
                this.activity.secondValue = "";
            }
            PrefStore store = new PrefStore(MispAndroid320.getAppContext(this.activity), SessionState.xorString(""));
            store.putString(MispProgress.decode(""), this.activity.firstValue);
            store.putString(SessionState.xorString(""), this.activity.secondValue);
            // Calling equals on the decoded constant means a null expectedAction takes the failure
            // branch instead of throwing.
            if (MispProgress.decode("").equals(this.activity.expectedAction)) {
                this.activity.processResult(this.activity.getIntent().getStringExtra(SessionState.xorString("")));
            } else {
                this.activity.handleFailure();
            }
        }
    }
}
