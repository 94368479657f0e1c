/*
 * Tracks the horizontal direction of a finger moving over a card row. When the finger lifts after
 * a move to the right, it smooth-scrolls every other card row's scroll view to its end. The
 * direction and last X are kept across calls, so events must arrive in order: MOVE updates them
 * and UP reads them. Every event logs the current X and direction, and the event is never
 * consumed.
 */
package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;

public class CardScrollTouchListener2 implements View.OnTouchListener {
	/**
	 * X of the last MOVE event starts at 0 and is not reset on UP, so a new gesture's first move
	 * is compared with where the previous one ended.
	 */
	private float lastX;
	/**
	 * Holds scrollNone (1, X grew), scrollLeft (-1, X shrank) or scrollZero (0, no change), and
	 * starts at scrollZero.
	 */
	private int scrollDirection;
	public final LinearLayout container;
	public final MispAndroid320 activity;
	public final int cardIndex;
    private final int scrollNone;
    private final int scrollLeft;
    private final int scrollZero;

	public CardScrollTouchListener2(MispAndroid320 activity, LinearLayout container, int cardIndex) {
        this.scrollNone = 1;
        this.scrollLeft = -1;
        this.scrollZero = 0;
        this.scrollDirection = this.scrollZero;
        this.lastX = 0.0f;
		this.activity = activity;
		this.container = container;
		this.cardIndex = cardIndex;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
        // ACTION_MOVE: remember the horizontal direction of the last movement
        if (event.getAction() == 2) {
            // For example, with lastX 100 and event X 120 the difference is 20, so the direction
            // becomes scrollNone (1).
            if ((event.getX() - this.lastX) > 0.0f) {
                this.scrollDirection = this.scrollNone;
            } else if ((event.getX() - this.lastX) < 0.0f) {
                this.scrollDirection = this.scrollLeft;
            } else if ((event.getX() - this.lastX) == 0.0f) {
                this.scrollDirection = this.scrollZero;
            }
            this.lastX = event.getX();
        }


        Logger2.logInfo(PackageHelper.unscramble(""), DetectionBuffers.decodeXorString("") + this.lastX);
        Logger2.logInfo(PackageHelper.unscramble(""), DetectionBuffers.decodeXorString("") + this.scrollDirection);
            // ACTION_UP: scroll every other card row back to its end
            if (event.getAction() == 1) {
            	CardMngHorizontallScrollView scv;
            	// Only a last move to the right triggers scrolling; scrollLeft does nothing, and
            	// scrollZero matches neither branch.
            	if(this.scrollDirection == this.scrollNone) {
            		
            		// i and j advance together, so j always equals i; children without the scroll
            		// view or without a tag are skipped.
            		for (int i = 0, j = 0; i < this.container.getChildCount(); i++) {
            			scv = (CardMngHorizontallScrollView)this.container.getChildAt(j).findViewById(R.id.mngCardListHrScrollView);
            			if (scv != null && scv.getTag() != null) {
            				String tag = scv.getTag().toString();
            				if (tag.startsWith(PackageHelper.unscramble(""))) {
            					// The index is parsed from the tag text after the first delimiter;
            					// if the delimiter is absent, indexOf gives -1 and the whole tag
            					// is parsed, and a non-numeric suffix throws NumberFormatException
            					// out of onTouch.
            					int scIndex = Integer.valueOf(tag.substring(tag.indexOf(DetectionBuffers.decodeXorString("")) + 1)).intValue();
            					// The row this listener belongs to keeps its current scroll
            					// position.
            					if (scIndex != this.cardIndex) {
            						scv.smoothScrollToEnd();
            					}
            				}
    					}
            			j++;
            		}
            	} else if(scrollDirection == this.scrollLeft) {
            	}
            }
		// Returning false lets the scroll view still handle the event itself.
		return false;
	}

}
