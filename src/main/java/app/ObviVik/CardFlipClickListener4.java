/*
 * Moves the card flipper one card back or forward, depending on which of two button ids was
 * clicked; clicks from any other view do nothing.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;

public class CardFlipClickListener4 implements View.OnClickListener {
    public final CardFlipperWithIndicator flipper;
    public final MispAndroid320 activity;

    public CardFlipClickListener4(MispAndroid320 activity, CardFlipperWithIndicator flipper) {
        this.activity = activity;
        this.flipper = flipper;
    }

    @Override
    public void onClick(View view) {
        // A view has a single id, so at most one of these two checks fires per click.
        if (view.getId() == R.id.showPrev) {
            this.flipper.showPreviousCard();
        }
        if (view.getId() == R.id.showNext) {
            this.flipper.showNextCard();
        }
    }
}
