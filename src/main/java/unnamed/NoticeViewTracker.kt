package unnamed

/** Analytics event of the settings screen: "NoticeViewTracker". */
object NoticeViewTracker {
    @JvmField
    val event = "NoticeViewTracker"
}
