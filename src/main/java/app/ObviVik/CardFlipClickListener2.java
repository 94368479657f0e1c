/*
 * Routes clicks to a card flipper by view id: showPrev steps back one card, showNext steps forward
 * one card, and any other id does nothing.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;

public class CardFlipClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CardFlipperWithIndicator cardFlipper;

    public CardFlipClickListener2(MispAndroid320 activity, CardFlipperWithIndicator cardFlipper) {
        this.activity = activity;
        this.cardFlipper = cardFlipper;
    }

    @Override
    public void onClick(android.view.View view) {
        if (view.getId() == R.id.showPrev) {
            cardFlipper.showPreviousCard();
        }
        // These are two separate if statements, not an else-if chain. Each view has one id, so at
        // most one of the two calls runs per click.
        if (view.getId() == R.id.showNext) {
            cardFlipper.showNextCard();
        }
    }
}
