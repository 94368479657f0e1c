/*
 * Lays out every item in a single vertical stack, with no scrolling or recycling of off-screen
 * views. Items are added in position order, so each later card draws over the earlier ones and the
 * last card is fully visible. The gap between card tops comes from the list height. The activity
 * supplies that height through setViewHeight, and the layout falls back to the RecyclerView's own
 * height until it has been set.
 */
package mvvm.poc.payment.stackcardlauout

import androidx.recyclerview.widget.RecyclerView
import kvp.jjy.MispAndroid320.R

/**
 * 카드를 위에서부터 겹쳐 쌓는 레이아웃: 마지막 카드만 다 보이고, 앞 카드들은 목록 높이에 맞춰 같은
 * 간격으로 윗부분만 보인다(카드 한 장 높이를 넘지 않음).
 */
class StackCardLayoutManager(private val itemCount: Int) : RecyclerView.LayoutManager() {

    private var viewHeight = 0
    private var viewY = 0f

    fun setViewHeight(height: Int) {
        if (height != viewHeight) {
            viewHeight = height
            requestLayout()
        }
    }

    fun setViewY(y: Float) {
        viewY = y
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // All views are scrapped and re-added on each pass, so a full layout re-measures every
        // card.
        detachAndScrapAttachedViews(recycler)
        val count = state.itemCount
        if (count == 0) return
        var top = paddingTop
        for (position in 0 until count) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val childHeight = getDecoratedMeasuredHeight(child)
            layoutDecorated(child, paddingLeft, top, paddingLeft + getDecoratedMeasuredWidth(child), top + childHeight)
            top += step(childHeight, count)
        }
    }

    /**
     * The space left after one full card is split evenly among the count - 1 gaps and clamped to
     * 0..childHeight. With height 1000, no padding, cards 400 tall and 4 cards: room 600 / 3 gives
     * 200, so tops are 0, 200, 400 and 600. With 2 cards the step is 600, clamped to 400, so the
     * cards sit edge to edge. Negative room gives 0, and the cards fully overlap.
     */
    private fun step(childHeight: Int, count: Int): Int {
        if (count <= 1) return childHeight
        val room = (if (viewHeight > 0) viewHeight else height) - paddingTop - paddingBottom - childHeight
        return (room / (count - 1)).coerceIn(0, childHeight)
    }

    /**
     * @param key integer resource holding the initial position of the stacked items
     */
    enum class InitializedPosition(
        private val key: Int
    ) {
        TOP(R.integer.top);

        fun getKey(): Int {
            return this.key
        }
    }
}
