/*
 * Runnable that asks the activity's card client for info on one card number and type, and logs the
 * reply. It then posts the reply to the activity's handler and hides the loading indicator.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class FetchCardInfoRunnable implements Runnable {
    public final MispAndroid320 activity;
    public final String cardNo, cardType;
    public final int m;
    public FetchCardInfoRunnable(MispAndroid320 activity, String cardNo, String cardType, int m) {
        this.activity = activity;
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.m = m;
    }
    @Override
    public void run() {
        String sti = MispAndroid320.getCardClient(activity)
                .requestCardInfo(cardNo, cardType);
        Logger2.debug(CardListView.decode(""), HLCardInfo.decode("") + sti);
        // obtainMessage(m, sti) sets what to m and obj to the reply string, so the receiver tells
        // replies apart by m.
        MispAndroid320.getHandler(activity).sendMessage(MispAndroid320.getHandler(activity).obtainMessage(m, sti));
        // Runs after the message is posted, on whichever thread executes this runnable.
        activity.hideLoading();
    }
}
