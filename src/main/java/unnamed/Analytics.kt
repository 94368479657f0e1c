package unnamed

/**
 * The app's analytics: every screen, click and event is named by its event object and handed to
 * the log callback (when one is set) and to the app log. The last events are kept in [events].
 */
object Analytics {
    private const val MAX_EVENTS = 100

    /** The most recent events, oldest first, as "kind:name". */
    @JvmStatic
    val events: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    private var logCallback: ((String) -> Unit)? = null

    @JvmStatic
    fun setLogCallback(callback: ((String) -> Unit)?) {
        logCallback = callback
    }

    @JvmStatic fun track(event: Any) = record("track", event)
    @JvmStatic fun trackScreen(event: Any) = record("screen", event)
    @JvmStatic fun trackPage(event: Any) = record("page", event)
    @JvmStatic fun trackClick(event: Any) = record("click", event)
    @JvmStatic fun trackEvent(event: Any) = record("event", event)
    @JvmStatic fun trackTrack(event: Any) = record("track", event)
    @JvmStatic fun logScreenView(event: Any) = record("screen", event)
    @JvmStatic fun logEvent(event: Any) = record("event", event)
    @JvmStatic fun logImpression(event: Any) = record("impression", event)
    @JvmStatic fun logButtonClick(event: Any) = record("click", event)
    @JvmStatic fun logScreen(event: Any) = record("screen", event)
    @JvmStatic fun sendScreenView(event: Any) = record("screen", event)

    /** An event named on a screen (screen code), recorded as "screen/name". */
    @JvmStatic fun trackEvent(name: String, screen: String) = record("event", "$screen/$name")
    @JvmStatic fun sendEvent(name: String, screen: String) = trackEvent(name, screen)

    /** A click named by its event code and label, set in [block]. */
    @JvmStatic
    fun click(block: ClickEvent.() -> Unit) = trackClick(ClickEvent().apply(block))

    @JvmStatic
    fun logClick(block: ClickEvent.() -> Unit) = click(block)

    class ClickEvent {
        private var eventLabel = ""
        private var eventCode = ""

        fun setEventLabel(label: String) {
            eventLabel = label
        }

        fun setEventCode(code: String) {
            eventCode = code
        }

        override fun toString() = "$eventCode $eventLabel"
    }

    private fun record(kind: String, event: Any) {
        val text = event.toString()
        val name = if (text.startsWith(event.javaClass.name + "@")) event.javaClass.simpleName else text
        val entry = "$kind:$name"
        synchronized(events) {
            events.add(entry)
            if (events.size > MAX_EVENTS) events.removeAt(0)
        }
        logCallback?.invoke(entry)
        AppLogger.log("Analytics", entry)
    }
}
