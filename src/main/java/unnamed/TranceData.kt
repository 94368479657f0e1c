package unnamed

data class TranceData(
    val authType: String? = null,
    val certInfo: String? = null,
    val certNo: String? = null,
    val certDate: String? = null,
    val certOwner: String? = null,
    val certStatus: String? = null,
    val certSign: String? = null,
    val certValue: String? = null,
    val certIssuer: String? = null,
    val certSubject: String? = null,
    val certAlgorithm: String? = null,
    val certKey: String? = null,
    val certRevoke: String? = null,
    val certCheck: String? = null,
    val tempTransId: String? = null,
    val tempTransIdExpire: String? = null,
    val pubCertSeq: String? = null,
    val pubCertMark: String? = null,
    val smsAuthSessId: String? = null,
)
