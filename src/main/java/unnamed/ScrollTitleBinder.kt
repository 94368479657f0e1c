package unnamed

import androidx.core.widget.NestedScrollView
import mvvm.tools.view.TitleView

/**
 * Ties a title bar to a scroll view: scrolling down slides the title up out of the way,
 * scrolling up brings it back.
 */
class ScrollTitleBinder(scrollView: NestedScrollView, titleView: TitleView) {
    init {
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) titleView.translateBy(scrollY - oldScrollY) else if (scrollY < oldScrollY) titleView.animateShow()
        })
    }
}
