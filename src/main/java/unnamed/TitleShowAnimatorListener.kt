package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import mvvm.tools.view.TitleView

/** The show animation ended: the view may run it again. */
class TitleShowAnimatorListener(private val view: TitleView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.animator = null
    }
}
