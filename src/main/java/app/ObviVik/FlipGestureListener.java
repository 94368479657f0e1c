package app.ObviVik;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ObviVik.customview.cardflipper.ViewFlipperWithIndicator;

/**
 * 카드 좌우 스와이프: 왼쪽은 다음 카드, 오른쪽은 이전 카드
 */
public class FlipGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ViewFlipperWithIndicator flipper;

    public FlipGestureListener(ViewFlipperWithIndicator flipper) {
        this.flipper = flipper;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            final int SWIPE_MIN_DISTANCE = 15;
            final int SWIPE_THRESHOLD_VELOCITY = 50;
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                flipper.showNextCard();
                return true;
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                flipper.showPreviousCard();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
