package unnamed

/** 스캔한 카드번호로 조회한 카드 정보. */
data class OcrCardResult(
    val issuerCode: String? = null,
    val cardGroup: String? = null,
    val cardInfoType: Int = 0,
)
