package unnamed

/** Analytics event of the settings screen: "TermsTracker". */
object TermsTracker {
    @JvmField
    val event = "TermsTracker"
}
