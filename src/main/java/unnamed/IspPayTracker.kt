package unnamed

/** Analytics event of the settings screen: "IspPayTracker". */
object IspPayTracker {
    @JvmField
    val event = "IspPayTracker"
}
