/*
 * Turns a horizontal fling over the card flipper into a move to the adjacent card, wrapping around
 * at either end of the card list. Each accepted fling updates the current index held by the
 * CardFlipperWithIndicator and has the activity show that card. It then refreshes the indicator,
 * logs the card, plays a left or right slide animation with a matching sound, and reports the card
 * to the selection callback. The index is changed first because the animation, log and callback
 * all read the card at the new index.
 */
package app.ObviVik;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.animation.AnimationUtils;

import app.ObviVik.customview.cardflipper.CardFlipperWithIndicator;
import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

/**
 * 카드 좌우 스와이프 제스처 처리
 */
public class CardFlingListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Flipper whose static accessors expose the index, card list, view flipper, context, activity
     * and callback that this listener works on.
     */
    public final CardFlipperWithIndicator flipper;

    public CardFlingListener(CardFlipperWithIndicator flipper) {
        this.flipper = flipper;
    }

    // 왼쪽 스와이프는 다음 카드, 오른쪽 스와이프는 이전 카드로 이동 (양 끝에서는 반대쪽 끝으로 순환)
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A fling counts only if the finger moved more than 15 px horizontally in the chosen
            // direction and the horizontal speed exceeds 50 px/s in either sign.
            final int SWIPE_MIN_DISTANCE = 15;
            final int SWIPE_THRESHOLD_VELOCITY = 50;

            // Finger moved right to left, so go forward: with 4 cards at index 3 the index wraps
            // to 0, and at index 1 it becomes 2.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                if (CardFlipperWithIndicator.getCurrentIndex(flipper) == CardFlipperWithIndicator.getCards(flipper).size() - 1) {
                    CardFlipperWithIndicator.setCurrentIndex(flipper, 0);
                    CardFlipperWithIndicator.getActivity(flipper).showCardAt(CardFlipperWithIndicator.getCurrentIndex(flipper));
                } else {
                    CardFlipperWithIndicator.incrementCurrentIndex(flipper);
                    CardFlipperWithIndicator.getActivity(flipper).showCardAt(CardFlipperWithIndicator.getCurrentIndex(flipper));
                }
                CardFlipperWithIndicator.refreshIndicator(flipper);
                Logger2.logInfo(MyAlertDialog.xorDecode(""), HLCardInfo.decode("") + CardFlipperWithIndicator.getCurrentIndex(flipper));

                // The cast expects every element of the card list to be a CardCertificate; any
                // exception here ends in the catch below, and the method returns false.
                CardFlipperWithIndicator.logCard(flipper, (CardCertificate) CardFlipperWithIndicator.getCards(flipper).get(CardFlipperWithIndicator.getCurrentIndex(flipper)));

                CardFlipperWithIndicator.getFlipper(flipper).setInAnimation(AnimationUtils.loadAnimation(CardFlipperWithIndicator.getContext(flipper), R.anim.left_in));
                CardFlipperWithIndicator.getFlipper(flipper).setOutAnimation(AnimationUtils.loadAnimation(CardFlipperWithIndicator.getContext(flipper), R.anim.left_out));

                // The listener goes on the in-animation that was just set, so this line must come
                // after setInAnimation.
                CardFlipperWithIndicator.getFlipper(flipper).getInAnimation().setAnimationListener(CardFlipperWithIndicator.getAnimationListener(flipper));
                CardFlipperWithIndicator.getFlipper(flipper).playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
                CardFlipperWithIndicator.getFlipper(flipper).showNext();
                CardFlipperWithIndicator.getCallback(flipper).onCardSelected((CardCertificate) CardFlipperWithIndicator.getCards(flipper).get(CardFlipperWithIndicator.getCurrentIndex(flipper)));
                return true;
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                if (CardFlipperWithIndicator.getCurrentIndex(flipper) == 0) {
                    CardFlipperWithIndicator.setCurrentIndex(flipper, CardFlipperWithIndicator.getCards(flipper).size() - 1);
                    CardFlipperWithIndicator.getActivity(flipper).showCardAt(CardFlipperWithIndicator.getCurrentIndex(flipper));
                } else {
                    CardFlipperWithIndicator.decrementCurrentIndex(flipper);
                    CardFlipperWithIndicator.getActivity(flipper).showCardAt(CardFlipperWithIndicator.getCurrentIndex(flipper));
                }
                CardFlipperWithIndicator.refreshIndicator(flipper);
                Logger2.logInfo(MyAlertDialog.xorDecode(""), HLCardInfo.decode("") + CardFlipperWithIndicator.getCurrentIndex(flipper));

                CardFlipperWithIndicator.logCard(flipper, (CardCertificate) CardFlipperWithIndicator.getCards(flipper).get(CardFlipperWithIndicator.getCurrentIndex(flipper)));

                CardFlipperWithIndicator.getFlipper(flipper).setInAnimation(AnimationUtils.loadAnimation(CardFlipperWithIndicator.getContext(flipper), R.anim.right_in));
                CardFlipperWithIndicator.getFlipper(flipper).setOutAnimation(AnimationUtils.loadAnimation(CardFlipperWithIndicator.getContext(flipper), R.anim.right_out));

                CardFlipperWithIndicator.getFlipper(flipper).getInAnimation().setAnimationListener(CardFlipperWithIndicator.getAnimationListener(flipper));
                CardFlipperWithIndicator.getFlipper(flipper).playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
                CardFlipperWithIndicator.getFlipper(flipper).showPrevious();
                CardFlipperWithIndicator.getCallback(flipper).onCardSelected((CardCertificate) CardFlipperWithIndicator.getCards(flipper).get(CardFlipperWithIndicator.getCurrentIndex(flipper)));
                return true;
            }
        } catch (Exception e) {
        }
        // Reached when neither direction passes both thresholds or when a step above threw, so the
        // gesture is not consumed.
        return false;
    }
}
