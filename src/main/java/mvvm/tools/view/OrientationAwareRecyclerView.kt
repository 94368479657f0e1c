/*
 * RecyclerView that declines to take over a drag whose main direction its layout manager cannot
 * scroll, leaving the gesture to its children and ancestors. ACTION_DOWN records the start point
 * that every later ACTION_MOVE is measured from. setInterceptTouch changes how that down event
 * reaches the base class.
 */
package mvvm.tools.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import unnamed.RecyclerScrollListener

/**
 * 가로, 세로 스크롤을 모두 지원하는 RecyclerView 구현
 */
class OrientationAwareRecyclerView : RecyclerView {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Every constructor registers the scroll listener.
        addOnScrollListener(RecyclerScrollListener(this))
    }

    private var downX = 0f
    private var downY = 0f

    private var interceptTouch = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Without a layout manager, the base behaviour is used unchanged. e must not be null,
        // since the !! below throws.
        val layoutManger = layoutManager ?: return super.onInterceptTouchEvent(e)

        when (e!!.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y

                // With the flag set, the base class receives a copy of the event turned into
                // ACTION_UP at the same point instead of the down event, and its answer is
                // returned.
                if (interceptTouch) {
                    val newEvent = MotionEvent.obtain(e)
                    newEvent.action = MotionEvent.ACTION_UP
                    return super.onInterceptTouchEvent(newEvent)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)

                // Ties count as horizontal. dx 12 and dy 5 checks horizontal scrolling, while dx 5
                // and dy 12 checks vertical, so a vertical-only list returns false for the first
                // case.
                val scrollEnabled: Boolean = if (dy > dx) {
                    // vertical scroll
                    layoutManger.canScrollVertically()
                } else {
                    // horizontal scroll
                    layoutManger.canScrollHorizontally()
                }

                // Returning false skips the base class for this move only. The next move is judged
                // again against the same down point.
                if (!scrollEnabled) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    fun setInterceptTouch(interceptTouch: Boolean) {
        this.interceptTouch = interceptTouch
    }
}
