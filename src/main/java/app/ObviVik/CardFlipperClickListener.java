/*
 * Routes clicks from the previous and next buttons to the card flipper, moving one card back or
 * forward.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;

public class CardFlipperClickListener implements View.OnClickListener
{
    public final MispAndroid320 activity;
    public final CardFlipperWithIndicator flipper;

    public CardFlipperClickListener(MispAndroid320 arg0, CardFlipperWithIndicator arg1)
    {
        this.activity = arg0;
        this.flipper = arg1;
    }

    @Override
    public void onClick(View arg0)
    {
        // Both ids are checked independently, and a view matching neither id does nothing.
        if (arg0.getId() == R.id.showPrev) {
            this.flipper.showPreviousCard();
        }
        if (arg0.getId() == R.id.showNext) {
            this.flipper.showNextCard();
        }
    }
}
