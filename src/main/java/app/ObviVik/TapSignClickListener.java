/*
 * Handles the TapSign button by logging the selected index and card count, then branching on the
 * card list. An empty list shows an alert. Otherwise, the card at selectedIndex is examined. A
 * card that is neither a key card nor a TapSign card either opens page 19 with sliding disabled or
 * shows an alert, depending on a combined count. A TapSign card starts TapSignMainActivity for a
 * result.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

/**
 * Starts the TapSign flow for the selected card, or shows an alert.
 */
public class TapSignClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public TapSignClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger2.logInfo(StringTriple.decode(""), ActionCodes.decodeXorString(""));
        Logger2.logInfo(StringTriple.decode(""), ActionCodes.decodeXorString("") + activity.selectedIndex);
        Logger2.logInfo(StringTriple.decode(""), ActionCodes.decodeXorString("") + activity.cardList.size());
        // Checked before get(selectedIndex) so an empty list never reaches the index lookup.
        if (activity.cardList.size() == 0) {
            activity.showAlertDialog(StringTriple.decode(""),
                    ActionCodes.decodeXorString(""),
                    StringTriple.decode(""), "", 1);
        } else {
            CardCertificate card = activity.cardList.get(activity.selectedIndex);
            if (!card.isKeyCard() && !card.isTapSignCard()) {
                // Sum of failCount and the quota tracker's count: 2 + 2 = 4 is under 5 and takes
                // the warning path, while 3 + 2 = 5 shows the alert instead.
                int remaining = activity.failCount + MispAndroid320.getQuotaTracker(activity).getCount();
                if (remaining < 5) {
                    MispAndroid320.showWarning(activity, ActionCodes.decodeXorString(""));
                    activity.switchToPage(19, false);
                    // Sliding stays off until something turns it back on, such as
                    // SlidingEnableListener.
                    activity.slidingPanel.setSlidingEnabled(false);
                } else {
                    activity.showAlertDialog(StringTriple.decode(""),
                            ActionCodes.decodeXorString(""),
                            StringTriple.decode(""), "", 1);
                }
            }
            // A separate if, not an else: a key card matches neither branch and falls through with
            // no action.
            if (card.isTapSignCard()) {
                Intent intent = new Intent(activity, TapSignMainActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
                // TapSignMainActivity in the task are closed instead of a new copy being stacked.
                intent.setFlags(67108864);
                intent.putExtra(ActionCodes.decodeXorString(""), StringTriple.decode(""));
                intent.putExtra(ActionCodes.decodeXorString(""), activity.sessionToken);
                // Request code 401 identifies this launch when its result comes back to the
                // activity's onActivityResult.
                activity.startActivityForResult(intent, 401);
                // Must follow the start call for the fade animations to apply to this transition.
                activity.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
            }
        }
    }
}
