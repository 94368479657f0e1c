package unnamed

/**
 * One membership card of the membership dialog: its name, the member number its QR panel shows
 * and its icon.
 */
data class MemberItem(
    val name: String = "",
    val barcodeText: String = "",
    val icon: String = "",
)
