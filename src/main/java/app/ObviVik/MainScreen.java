package app.ObviVik;

import android.os.Bundle;

import java.util.ArrayList;

import kr.co.calvilio.embtapsign.TapSignSvc;

public class MainScreen implements TapSignSvc.TapSignServiceCallback {

    public final CardManagementFragment owner;

    public MainScreen(CardManagementFragment fragment) {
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

                CardManagementFragment.getMainActivity7(owner)
                        .setCardList(cardBeans);

                owner.layoutCards();

                if (CardManagementFragment.getMainActivity14(owner).pendingSync
                        && CardManagementFragment.getMainActivity17(owner).getCardCount() == 0) {

                    CardManagementFragment.getMainActivity12(owner)
                            .pendingSync = false;

                    CardManagementFragment.getMainActivity13(owner)
                            .showNotice(
                                    FingerprintHelper.xorDecode(""),
                                    FontHelper.xorDecode("")
                            );

                    CardManagementFragment.getNavigator(owner).showStep(11);
                }
            }

        } else if (resultBundle.getInt(FingerprintHelper.xorDecode("")) == 102) {

            CardManagementFragment.getMainActivity(owner)
                    .setMode(0);

            CardManagementFragment.getMainActivity5(owner)
                    .reloadCards();
        }

        new WorkerMessageHandler(this)
                .sendEmptyMessageDelayed(0, 500);

        CardManagementFragment.getMainActivity8(owner)
                .refreshDisplay();
    }
}
