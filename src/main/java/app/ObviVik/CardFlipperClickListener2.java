/*
 * Sends taps on the previous and next buttons to the card flipper, which steps back or forward one
 * card. Both view ids are checked on their own, so a view that matches neither does nothing.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;

public class CardFlipperClickListener2
  implements View.OnClickListener
{
  public final CardFlipperWithIndicator flipper;
  public final MispAndroid320 activity;
  
  public CardFlipperClickListener2(MispAndroid320 paramObviVik, CardFlipperWithIndicator paramCardFlipperWithIndicator)
  {
    this.activity = paramObviVik;
    this.flipper = paramCardFlipperWithIndicator;
  }
  
  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.showPrev) {
      this.flipper.showPreviousCard();
    }
    if (paramView.getId() == R.id.showNext) {
      this.flipper.showNextCard();
    }
  }
}
