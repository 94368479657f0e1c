package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import mvvm.tools.view.HomeTitleViewSimple

/** The show animation ended: the view may run it again. */
class ShowAnimatorListener(private val view: HomeTitleViewSimple) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.animator = null
    }
}
