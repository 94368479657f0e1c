package unnamed

/** Analytics event of the settings screen: "PushAlertsTracker". */
object PushAlertsTracker {
    @JvmField
    val event = "PushAlertsTracker"
}
