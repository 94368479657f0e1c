package unnamed

data class ChkPubCertVO(
    val resultCode: String? = null,
    val msg: String? = null,
    val tempOutsessionid: String? = null,
    val outrvalue: String? = null,
)
