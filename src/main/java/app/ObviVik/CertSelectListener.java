package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class CertSelectListener implements View.OnClickListener {
    public final CardListView cardList;

    public CertSelectListener(CardListView cardList) {
        this.cardList = cardList;
    }

    @Override
    public void onClick(View v) {
        int idx = CardListView.getCardPager(cardList).getCurrentItem();
        if (CardListView.verifyCert(cardList,
                ((IspCert) CardListView.getCerts(cardList).get(idx)).getShortCode(),
                ((IspCert) CardListView.getCerts(cardList).get(idx)).getCardUniqKey())) {
            CardListView.applyNameLabel(cardList, false,
                    ((IspCert) CardListView.getCerts(cardList).get(idx)).getCardName(),
                    CardListView.lookupIspName(cardList,
                            ((IspCert) CardListView.getCerts(cardList).get(idx)).getCardUniqKey()));
        }
    }
}
