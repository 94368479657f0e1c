package unnamed

/** Analytics event of the settings screen: "AppPermissionTracker". */
object AppPermissionTracker {
    @JvmField
    val event = "AppPermissionTracker"
}
