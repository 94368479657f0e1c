/*
 * Receives a result Bundle from the service and updates TapSignManagementFragment and its main
 * activity. With status 101 and a matching action type, it copies the returned card list into the
 * activity and re-lays out the cards. If unusedFlag is set and no card is unlocked, it then clears
 * the flag, shows a confirm dialog and switches to fragment 11. Otherwise, if the int read through
 * FingerprintHelper's key is 102, it resets the card index and the helper. Every result ends by
 * posting message 0 to a WorkerMessageHandler after 500 ms and hiding progress.
 */
package app.ObviVik;

import android.os.Bundle;

import java.util.ArrayList;

import kr.co.calvilio.embtapsign.TapSignSvc;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class MainScreen implements TapSignSvc.TapSignServiceCallback {

    public final TapSignManagementFragment owner;

    public MainScreen(TapSignManagementFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void tapSignServiceCallback(Bundle resultBundle) {

        String actionType =
                resultBundle.getString(
                        FontHelper.xorDecode("")
                );

        resultBundle.getString(
                FingerprintHelper.xorDecode("")
        );

        int statusCode =
                resultBundle.getInt(
                        FontHelper.xorDecode("")
                );

        if (statusCode == 101) {

            if (FingerprintHelper.xorDecode("").equals(actionType)) {

                // Elements are copied one by one into a new list, and a null list leaves it empty,
                // so setCardList always receives a list.
                ArrayList cardBeans =
                        new ArrayList();

                ArrayList cardList =
                        resultBundle.getParcelableArrayList(
                                FontHelper.xorDecode("")
                        );

                if (cardList != null) {
                    for (int i = 0; i < cardList.size(); i++) {
                        cardBeans.add(cardList.get(i));
                    }
                }

                TapSignMainActivity.setCardList(TapSignManagementFragment.getMainActivity(owner), cardBeans);

                owner.layoutCards();

                // unusedFlag is cleared before the dialog opens, so this path runs once until the
                // flag is set again.
                if (TapSignManagementFragment.getMainActivity(owner).unusedFlag
                        && TapSignManagementFragment.getMainActivity(owner).countUnlockedCards() == 0) {

                    TapSignManagementFragment.getMainActivity(owner)
                            .unusedFlag = false;

                    AppUtil.showConfirmDialog(TapSignManagementFragment.getMainActivity(owner),
                                    FingerprintHelper.xorDecode(""),
                                    FontHelper.xorDecode(""), false
                            );

                    TapSignManagementFragment.getMainActivity(owner).showFragment(11);
                }
            }

        } else if (resultBundle.getInt(FingerprintHelper.xorDecode("")) == 102) {

            TapSignManagementFragment.getMainActivity(owner)
                    .setCardIndex(0);

            TapSignManagementFragment.getMainActivity(owner)
                    .resetHelper();
        }

        // Runs whatever the status was, after the branches above.
        new WorkerMessageHandler(this)
                .sendEmptyMessageDelayed(0, 500);

        TapSignManagementFragment.getMainActivity(owner)
                .hideProgress();
    }
}
