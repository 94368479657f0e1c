/*
 * On a click, this shows the bound card's name and its translated unique key on the flipper. It
 * does so only when the flipper reports the card's code and unique key as registered. Otherwise
 * the click does nothing.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;

public class CardFlipClickListener implements View.OnClickListener {
    public final CardFlipperWithIndicator flipper;
    public final CardCertificate card;

    public CardFlipClickListener(final CardFlipperWithIndicator cardFlipper, final CardCertificate card) {
        this.flipper = cardFlipper;
        this.card = card;
    }

    @Override
    public void onClick(final View view) {
        if (CardFlipperWithIndicator.checkRegistered(this.flipper, this.card.getCardCode(), this.card.getCardUniqKey())) {
            CardFlipperWithIndicator.showCardInfo(this.flipper, false, this.card.getCardName(), CardFlipperWithIndicator.translateFor(this.flipper, this.card.getCardUniqKey()));
        }
    }
}
