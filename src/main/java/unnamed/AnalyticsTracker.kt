package unnamed

/** The poc screens' analytics calls by screen/event code, recorded through [Analytics]. */
object AnalyticsTracker {
    @JvmStatic fun trackScreen(code: String) = Analytics.trackScreen(code)
    @JvmStatic fun logScreen(code: String) = Analytics.trackScreen(code)
    @JvmStatic fun sendScreenView(code: String) = Analytics.trackScreen(code)
    @JvmStatic fun trackEvent(code: String) = Analytics.trackEvent(code)
    @JvmStatic fun trackEvent(label: String, code: String) = Analytics.trackEvent("$code $label")
    @JvmStatic fun sendEvent(label: String?, code: String) = Analytics.trackEvent("$code $label")
}
