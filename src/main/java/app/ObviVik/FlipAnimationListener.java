package app.ObviVik;

import android.view.animation.Animation;

import app.ObviVik.customview.cardflipper.ViewFlipperWithIndicator;

/**
 * 카드 전환 애니메이션이 끝나면 인디케이터를 다시 그린다
 */
public class FlipAnimationListener implements Animation.AnimationListener {
    public final ViewFlipperWithIndicator flipper;

    public FlipAnimationListener(ViewFlipperWithIndicator flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        flipper.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
