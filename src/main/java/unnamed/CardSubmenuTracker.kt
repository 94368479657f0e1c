package unnamed

/** Analytics event of the settings screen: "CardSubmenuTracker". */
object CardSubmenuTracker {
    @JvmField
    val event = "CardSubmenuTracker"
}
