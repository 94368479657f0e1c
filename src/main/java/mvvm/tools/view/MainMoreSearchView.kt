/*
 * Search bar that slides back to rest with a 500 ms animation in show() and slides upward with
 * scrolling in translateBy(). It stops at a fixed hideThreshold rather than at its own height.
 */
package mvvm.tools.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs
import unnamed.LogUtils2
import unnamed.MainSearchAnimatorListener

class MainMoreSearchView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    var animator: ObjectAnimator? = null
    /**
     * Computed once per instance. translateBy clamps translationY to this value, so the bar never
     * moves further up than it.
     */
    private val hideThreshold: Int = LogUtils2.dpToPx(-56)

    fun show() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f).apply {
                duration = 500
                start()
                addListener(MainSearchAnimatorListener(this@MainMoreSearchView))
            }
        }
    }

    /**
     * Moves up by the magnitude of y. If translationY is 10 above hideThreshold and y is -30, it
     * lands 20 below and is set back to hideThreshold. After that, further calls do nothing until
     * show() brings the bar back.
     */
    fun translateBy(y: Int) {
        if (translationY > hideThreshold) {
            translationY -= abs(y)

            if (translationY < hideThreshold) {
                translationY = hideThreshold.toFloat()
            }
        }
    }
}
