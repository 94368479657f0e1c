package unnamed

/** Analytics event of the settings screen: "PasswordSettingTracker". */
object PasswordSettingTracker {
    @JvmField
    val event = "PasswordSettingTracker"
}
