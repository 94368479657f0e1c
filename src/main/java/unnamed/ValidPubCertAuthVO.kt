package unnamed

class ValidPubCertAuthVO(
    var resultCode: String? = null,
) : TranceResponse()
