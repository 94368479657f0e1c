package unnamed

/** Analytics event of the settings screen: "AppUpdateTracker". */
object AppUpdateTracker {
    @JvmField
    val event = "AppUpdateTracker"
}
