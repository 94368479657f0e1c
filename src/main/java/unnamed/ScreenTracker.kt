package unnamed

/** Analytics event of the settings screen: "ScreenTracker". */
object ScreenTracker {
    @JvmField
    val event = "ScreenTracker"
}
