/*
 * Forwards a card selection from the card flipper to MispAndroid320: the card's issuer code
 * becomes selectedIssuer, and then refreshIssuer is called.
 */
package app.ObviVik;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;

public class CardFlipCallback implements CardFlipperWithIndicator.CardFlipperCallback {

    public final MispAndroid320 owner;

    public CardFlipCallback(MispAndroid320 activity) {
        this.owner = activity;
    }

    @Override
    public void onCardSelected(CardCertificate data) {
        owner.selectedIssuer = data.getIssuerCode();
        owner.refreshIssuer("");
    }
}
