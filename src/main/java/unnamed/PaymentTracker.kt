package unnamed

/** Analytics event of the settings screen: "PaymentTracker". */
object PaymentTracker {
    @JvmField
    val event = "PaymentTracker"
}
