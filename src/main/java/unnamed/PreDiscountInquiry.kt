package unnamed

data class PreDiscountInquiry(
    val preDscnRetCd: String? = null,
    val preDscnRetMsg: String? = null,
    val preDscnDisAmt: String? = null,
    val preDscnRetAmt: String? = null,
    val preDscnRetMemgrade: String? = null,
    val preDscnDisAmtEtcLen: String? = null,
    val preDscnDisAmtEtc: String? = null,
)
