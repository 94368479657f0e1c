/*
 * Sends clicks from the previous and next buttons to the card flipper, so one listener instance
 * can be attached to both views.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;

public class CardFlipperClickListener3 implements View.OnClickListener {

	public final MispAndroid320 mainActivity;
	public final CardFlipperWithIndicator flipper;

	public CardFlipperClickListener3(MispAndroid320 mainActivity, CardFlipperWithIndicator flipper){
		this.mainActivity = mainActivity;
		this.flipper = flipper;
	}

	@Override
	public void onClick(View v) {
		// The two id checks are independent; a click from a view with any other id does nothing.
		if(v.getId()==R.id.showPrev){
			flipper.showPreviousCard();
		}
		if(v.getId()==R.id.showNext){
			flipper.showNextCard();
		}
	}
}
