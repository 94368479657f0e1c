package app.ObviVik;

import android.view.View;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;

public class CardFlipClickListener3 implements View.OnClickListener {

    public final CardFlipperWithIndicator view;
    public final CardCertificate card;

    public CardFlipClickListener3(CardFlipperWithIndicator flipper, CardCertificate cardInfo) {
        view = flipper;
        card = cardInfo;
    }

    @Override
    public void onClick(View v) {
        if (CardFlipperWithIndicator.checkRegistered(view, card.getCardCode(), card.getCardUniqKey())) {
            CardFlipperWithIndicator.showCardInfo(view, false, card.getCardName(), CardFlipperWithIndicator.translateFor(view, card.getCardUniqKey()));
        }
    }
}
