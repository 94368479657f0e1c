package unnamed

/** Analytics event of the settings screen: "QuickQrPayTracker". */
object QuickQrPayTracker {
    @JvmField
    val event = "QuickQrPayTracker"
}
