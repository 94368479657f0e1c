package kvp.jjy.MispAndroid320.api.service.paybooc

data class ReqPayPcedVO(
    val nextCode: String? = null,
    val authType: String? = null,
    val authParam: String? = null,
    val authUrl: String? = null,
    val url: String? = null,
    val moveUrl: String? = null,
    val returnUrl: String? = null,
    val failUrl: String? = null,
    val approvalNo: String? = null,
)
