package unnamed

import androidx.recyclerview.widget.RecyclerView
import mvvm.tools.view.OrientationAwareRecyclerView

/** While the list settles after a fling, the next touch stops it instead of going to a child. */
class RecyclerScrollListener(private val view: OrientationAwareRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        view.setInterceptTouch(newState == RecyclerView.SCROLL_STATE_SETTLING)
    }
}
