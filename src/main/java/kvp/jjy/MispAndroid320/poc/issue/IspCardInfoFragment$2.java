package kvp.jjy.MispAndroid320.poc.issue;

import android.view.View;
import android.view.animation.Animation;

/**
 * Slide-in listener for the password-confirm row. It shows the row and opens keypad 34 as the
 * slide starts, so input works during the animation.
 */
public class IspCardInfoFragment$2 implements android.view.animation.Animation.AnimationListener {
    public final IspCardInfoFragment outer;

    public IspCardInfoFragment$2(IspCardInfoFragment outer) {
        this.outer = outer;
    }

@Override
        public void onAnimationStart(Animation animation) {
        outer.cardPwdCheckLayout.setVisibility(View.VISIBLE);
        outer.issueProc.showKeypad(34);
    }

@Override
        public void onAnimationEnd(Animation animation) {
    }

@Override
        public void onAnimationRepeat(Animation animation) {
    }
}
