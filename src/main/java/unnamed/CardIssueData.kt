package unnamed

/** ISP 카드 등록 결과: 발급된 ISP 인증서의 일련번호와 카드 이름. */
data class CardIssueData(
    val vcSerial: String? = null,
    val cardName: String? = null,
    val issuerCode: String? = null,
)
