package unnamed

/** Analytics event of the settings screen: "FingerprintSettingTracker". */
object FingerprintSettingTracker {
    @JvmField
    val event = "FingerprintSettingTracker"
}
