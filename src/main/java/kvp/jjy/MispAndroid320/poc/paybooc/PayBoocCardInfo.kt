package kvp.jjy.MispAndroid320.poc.paybooc

import java.io.Serializable

/**
 * 페이북 등록 카드 한 장. 카드 목록(선택/결제/앱인증), QR 결제 카드, 페이북 머니(교통) 카드 응답의 값을 담는다.
 */
class PayBoocCardInfo @JvmOverloads constructor(
    var cardSeq: String? = null,
    var cardName: String? = null,
    var cardNumber: String? = null,
    var cardType: String? = null,
    @get:JvmName("cardCoCodeValue")
    var cardCoCode: String? = null,
    var bankCode: String? = null,
    @get:JvmName("cardImageUrlValue")
    var cardImageUrl: String? = null,
    var useYn: String? = null,
    var regDate: String? = null,
    var stopReason: String? = null,
    var payType: String? = null,
    var authType: String? = null,
    var authDate: String? = null,
    // QR 결제 카드
    var ispIssCd: String? = null,
    var ispCardStatus: String? = null,
    var cardCd: String? = null,
    var ispRprsCardNm: String? = null,
    var ispCrpoIds: String? = null,
    var expiraDt: String? = null,
    var ispCardNo: String? = null,
    var ispRepcaImgUrl: String? = null,
    var qrPriorityYnCd: String? = null,
) : Serializable {

    var cardAlias: String? = null
    var mainCardYn: String? = null
    var selectedYn: String? = null
    var authNo: String? = null
    var authTime: String? = null
    var authStatus: String? = null

    // 페이북 머니(교통) 카드
    var custNm: String? = null
    var kvpCd: String? = null
    var cardIndex: String? = null
    var token: String? = null
    var hceYn: String? = null
    var hceBrndCd: String? = null
    var cardCrdtCd: String? = null
    var pbMnyYn: String? = null
    var extra15: String? = null
    var extra16: String? = null

    // 카드 목록 응답의 추가 정보 1, 2
    fun setExtraInfo1(value: String?) { extra15 = value }

    fun setExtraInfo2(value: String?) { extra16 = value }

    /** 카드 코드: 페이북 머니 카드는 kvpCd, QR 카드는 cardCd, 그 외에는 카드사 코드 */
    @get:JvmName("cardCodeValue")
    val cardCode: String?
        get() = kvpCd ?: cardCd ?: cardCoCode

    /** 발급사 코드 */
    val issuerCode: String?
        get() = bankCode ?: ispIssCd

    /** 카드 식별값 */
    val cardId: String?
        get() = cardSeq ?: cardIndex

    @get:JvmName("cardStatusValue")
    val cardStatus: String?
        get() = ispCardStatus ?: authStatus

    // 목록 화면들이 함수 꼴로 읽는 값
    fun getCardCode(): String? = cardCode

    fun getCardCoCode(): String? = cardCoCode

    fun getCardStatus(): String? = cardStatus

    fun getCardImageUrl(): String? = cardImageUrl

    /** 페이북 머니 카드: 목록에 잔액을 보인다 */
    fun isStockCard(): Boolean = "Y" == pbMnyYn

    val isDefaultCard: Boolean
        get() = "Y" == mainCardYn || "Y" == selectedYn

    companion object {
        private const val serialVersionUID = 1L

        /**
         * 페이북 머니(교통) 카드 목록 응답 한 건으로 만든다.
         */
        @JvmStatic
        fun ofMoneyCard(
            cardProdImgUrlAddr: String?, custNm: String?, panNo: String?, cardProdNm: String?,
            kvpCd: String?, cardIndex: String?, token: String?, hceYn: String?, hceBrndCd: String?,
            bankCd: String?
        ): PayBoocCardInfo {
            val info = PayBoocCardInfo(
                cardName = cardProdNm, cardNumber = panNo, bankCode = bankCd,
                cardImageUrl = cardProdImgUrlAddr
            )
            info.custNm = custNm
            info.kvpCd = kvpCd
            info.cardIndex = cardIndex
            info.token = token
            info.hceYn = hceYn
            info.hceBrndCd = hceBrndCd
            return info
        }
    }
}
