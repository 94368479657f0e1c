package unnamed

/** 카드번호로 조회한 카드 정보: 카드사, 카드 그룹, 추가로 받을 입력 (2 비밀번호 ... 7 유효기간+CVC). */
data class CardInfoResult(
    val issuerCode: String? = null,
    val cardGroup: String? = null,
    val cardInfoType: Int = 0,
    val pwdStatus: String? = null,
)
