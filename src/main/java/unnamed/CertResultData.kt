package unnamed

data class CertResultData(
    val mpubTid: String? = null,
)
