package unnamed

/**
 * One row of the home's recent history: a payment at a merchant.
 */
data class HistoryItem(
    val date: String = "",
    val merchantName: String = "",
    val amount: String = "",
    val cardName: String = "",
) {
    /** The amount with thousands separators and the won unit. */
    fun getAmountText(): String = (amount.toLongOrNull()?.let { "%,d".format(it) } ?: amount) + "원"
}
