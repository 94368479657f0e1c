package unnamed

/**
 * 카드 목록 응답(CardListResponse, PayCardListResponse, AppVerifyCardListResponse, CardListResult)의
 * 카드 한 장. 캐시비 화면은 같은 값을 bankCd() 처럼 이름만으로 읽는다.
 */
class CardListItem {
    var cardSeq: String? = null
    var cardName: String? = null
    var cardNumber: String? = null
    var cardType: String? = null
    var cardCoCode: String? = null
    var bankCode: String? = null
    var cardImageUrl: String? = null
    var useYn: String? = null
    var regDate: String? = null
    var stopReason: String? = null
    var payType: String? = null
    var cardAlias: String? = null
    var mainCardYn: String? = null
    var selectedYn: String? = null

    // 앱 인증 카드
    var authType: String? = null
    var authDate: String? = null
    var authNo: String? = null
    var authTime: String? = null
    var authStatus: String? = null

    // QR 결제 카드
    var cardCd: String? = null
    var ispIssCd: String? = null
    var ispCardStatus: String? = null
    var ispRprsCardNm: String? = null
    var ispCrpoIds: String? = null
    var expiraDt: String? = null
    var ispCardNo: String? = null
    var ispRepcaImgUrl: String? = null
    var qrPriorityYnCd: String? = null

    // 캐시비(교통카드) 결제 카드
    var cardProdImgUrlAddr: String? = null
    var custNm: String? = null
    var panNo: String? = null
    var cardProdNm: String? = null
    var kvpCd: String? = null
    var cardIndex: String? = null
    var token: String? = null
    var hceYn: String? = null
    var hceBrndCd: String? = null
    var cardCrdtCd: String? = null
    var bankCd: String? = null
    var pbMnyYn: String? = null
    var extra15: String? = null
    var extra16: String? = null

    fun cardProdImgUrlAddr() = cardProdImgUrlAddr
    fun custNm() = custNm
    fun panNo() = panNo
    fun cardProdNm() = cardProdNm
    fun kvpCd() = kvpCd
    fun cardIndex() = cardIndex
    fun token() = token
    fun hceYn() = hceYn
    fun hceBrndCd() = hceBrndCd
    fun cardCrdtCd() = cardCrdtCd
    fun bankCd() = bankCd
    fun pbMnyYn() = pbMnyYn
    fun extraInfo1() = extra15
    fun extraInfo2() = extra16
}
