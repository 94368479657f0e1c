package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import mvvm.tools.view.MainMoreSearchView

/** The show animation ended: the view may run it again. */
class MainSearchAnimatorListener(private val view: MainMoreSearchView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.animator = null
    }
}
