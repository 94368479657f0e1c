/*
 * On each countdown tick, checks whether the chip manager's service has connected. Once it has,
 * the timer connects to the chip of the activity's chipType and reads its data into the activity,
 * then sends message 5 to the activity's handler; on a negative result it releases the manager and
 * shows an error dialog instead. SemServiceConnection sets serviceConnected, and each tick that
 * sees it clears awaitingConnection, so onFinish shows its timeout dialog only while
 * awaitingConnection is still set.
 */
package app.ObviVik;

import android.os.CountDownTimer;
import android.os.Message;

import kvp.jjy.MispAndroid320.kbMobileCard.CChipManager_SKT;

public class ChipCountDownTimer extends CountDownTimer {
    public final MispHandler3 owner;
    public final CChipManager_SKT chipManager;

    public ChipCountDownTimer(MispHandler3 outer, long millisInFuture, long countDownInterval, CChipManager_SKT chipManager) {
        super(millisInFuture, countDownInterval);
        this.owner = outer;
        this.chipManager = chipManager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.chipManager.serviceConnected) {
            this.chipManager.awaitingConnection = false;
            // A negative result is an error code, and it is appended to the decoded dialog text,
            // so -3 is shown after the decoded prefix.
            int result = this.chipManager.connect(this.owner.activity.chipType);
            if (result < 0) {
                try {
                    if (this.chipManager != null) {
                        this.chipManager.finalize();
                    }
                } catch (Exception e) {
                }
                this.owner.activity.showDialog(MessageText.decode(""), new StringBuilder().insert(0, AlertText.decode("")).append(result).toString(), MessageText.decode(""), "", 16);
            } else {
                this.owner.activity.cardId = this.chipManager.readChipData();
                this.owner.activity.cardExpiry = this.chipManager.readChipInfo();
                this.owner.activity.responseCode = this.chipManager.readChipCode();
                // A four-character code loses its leading character
                if (this.owner.activity.responseCode.length() == 4) {
                    // For example, 0123 becomes 123; codes of any other length are kept as they
                    // are.
                    this.owner.activity.responseCode = this.owner.activity.responseCode.substring(1);
                }
                // The manager is released only after the three readings have been stored in the
                // activity.
                this.chipManager.finalize();
                MispAndroid320.getHandler(this.owner.activity).sendMessage(Message.obtain(MispAndroid320.getHandler(this.owner.activity), 5));
                // Once the readings are handed on, the activity's user, card, PIN, status and
                // other entry fields are emptied.
                this.owner.activity.userId = "";
                this.owner.activity.cardType = "";
                this.owner.activity.pin = "";
                this.owner.activity.statusMessage = "";
                this.owner.activity.extraInfo = "";
                this.owner.activity.lastError = "";
                this.owner.activity.tradeKey = "";
            }
        }
    }

    // Still waiting for the service when time runs out
    @Override
    public void onFinish() {
        if (this.chipManager.awaitingConnection) {
            try {
                if (this.chipManager != null) {
                    this.chipManager.finalize();
                }
            } catch (Exception e) {
            }
            this.owner.activity.showDialog(AlertText.decode(""), MessageText.decode(""), AlertText.decode(""), "", 16);
        }
    }
}
