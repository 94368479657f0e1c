package unnamed

data class CertListBody(
    val certLen: String? = null,
    val certList: List<Cert>? = null,
) {
    data class Cert(
        val vcSerial: String? = null,
        val cardName: String? = null,
        val userName: String? = null,
    )
}
