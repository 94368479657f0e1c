package unnamed

/**
 * 화면/클릭 추적: pageCode 와 clickName 을 모아 Analytics 로 넘긴다.
 */
object TrackingPage {

    class Event {
        private var clickName = ""
        private var pageCode = ""

        fun clickName(name: String) {
            clickName = name
        }

        fun pageCode(code: String) {
            pageCode = code
        }

        override fun toString(): String = if (clickName.isEmpty()) pageCode else "$pageCode/$clickName"
    }

    @JvmStatic
    fun click(block: Event.() -> Unit) {
        Analytics.trackClick(Event().apply(block))
    }

    @JvmStatic
    fun page(block: Event.() -> Unit) {
        Analytics.trackPage(Event().apply(block))
    }
}
