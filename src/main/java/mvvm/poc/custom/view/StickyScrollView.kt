package mvvm.poc.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Scroll view with a header view (see [setHeader]) that stays pinned to its top once the content
 * scrolls past it.
 */
class StickyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var header: View? = null

    fun setHeader(view: View) {
        header = view
        pinHeader(scrollY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        pinHeader(t)
    }

    private fun pinHeader(scrollY: Int) {
        val view = header ?: return
        view.translationY = maxOf(0, scrollY - view.top).toFloat()
        view.bringToFront()
    }
}
