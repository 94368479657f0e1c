package kvp.jjy.MispAndroid320.api.service.payment

data class ReqAcctPayPcedVO(
    val moveUrl: String? = null,
    val approvalNo: String? = null,
)
