/*
 * Receives the result bundle for the PIN issue screen. When the integer code is 15 and the status
 * string matches, it stores the returned value as the pending PIN and records the selected card
 * info on the main activity. It then removes cards whose unique key equals that value and shows
 * fragment 14. A non-matching status shows a message dialog with the status and message text.
 */
package app.ObviVik;

import android.os.Bundle;

import kr.co.calvilio.embtapsign.TapSignSvc;
import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;
import app.ObviVik.encrypt.Number;

/**
 * Handles the TapSign service callback result.
 */
public class TapSignCallback implements TapSignSvc.TapSignServiceCallback {

    public final IssuePinFragment activity;

    public TapSignCallback(IssuePinFragment activity) {
        this.activity = activity;
    }

    @Override
    public void tapSignServiceCallback(Bundle data) {
        String hostIsForcePush = data.getString(Number.unscramble(""));
        String limitPushLog = data.getString(RemoteRequestThread.decodeXor(""));
        int triggerInboxList = data.getInt(Number.unscramble(""));

        if (triggerInboxList == 15) {
            // The constant is the receiver of equals, so a missing status in the bundle leads to
            // the error dialog instead of throwing.
            if (RemoteRequestThread.decodeXor("").equals(hostIsForcePush)) {
                activity.pendingPin = data.getString(Number.unscramble(""));
                IssuePinFragment.getMainActivity12(activity).selectedCardInfo = (TapsignCardInfo) data.getParcelable(RemoteRequestThread.decodeXor(""));
                IssuePinFragment.getMainActivity10(activity).selectedCard = new CardInfo(IssuePinFragment.getMainActivity8(activity).selectedCardInfo);
                IssuePinFragment.getMainActivity1(activity).pin = activity.pendingPin;
                for (int i = 0; i < IssuePinFragment.getMainActivity15(activity).getCardList().size(); i++) {
                    if (((CardInfo) IssuePinFragment.getMainActivity3(activity).getCardList().get(i)).getCardUniqKey().equals(activity.pendingPin)) IssuePinFragment.getMainActivity6(activity).removeCard(i);
                }
                IssuePinFragment.getMainActivity5(activity).showFragment(14);
            } else {
                MessageDialog dialog = new MessageDialog(IssuePinFragment.getMainActivity11(activity), Number.unscramble(""), new StringBuilder().insert(0, RemoteRequestThread.decodeXor("")).append(hostIsForcePush).append(Number.unscramble("")).append(limitPushLog).toString(), false);
                dialog.addNeutralButton(RemoteRequestThread.decodeXor(""), null);
                dialog.show();
            }
        }

        // This is sent for every callback, whatever the code or status, so the refresh runs 500 ms
        // later after success and failure alike.
        new TapSignRefreshHandler(this).sendEmptyMessageDelayed(0, 500);
    }
}
