package unnamed

/** A failed version check only leaves the update dialog without a download link. */
object UpdateErrorHandler {
    @JvmField
    val event: (String) -> Unit = { message -> AppLogger.log("PocSettingActivity", "version check failed $message") }
}
