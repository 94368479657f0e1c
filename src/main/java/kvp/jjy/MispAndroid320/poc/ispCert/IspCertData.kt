package kvp.jjy.MispAndroid320.poc.ispCert

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo

/**
 * ISP 카드 인증서 한 장(결제/등록 화면에서 고르는 카드). 화면 사이에는 Bundle 로 넘긴다.
 */
@Parcelize
class IspCertData(
    var cardId: String = "",
    var cardName: String = "",
    var cardCode: String = "",
    var cardCoCode: String = "",
    var issuerCode: String = "",
    var cardType: String = "",
    var cardCategory: String = "",
    var cardBrand: String = "",
    var cardNo: String = "",
    var cardBin: String = "",
    var userName: String = "",
    /** 인증서 식별값(VC 시리얼) */
    var vcSerial: String = "",
    /** 저장소의 인증서 키 */
    var certKey: String = "",
    var cardImageUrl: String = "",
    var cardImage: Bitmap? = null,
    var expiraDt: String = "",
    var status: String = "",
    var isQuatazaCard: Boolean = false,
    var isOpenPayCard: Boolean = false,
    var isDeleted: Boolean = false,
    var isErrorCard: Boolean = false,
    var payType: String = "",
    var kvpCardCode: String = "",
    var chCode: String = "",
    var badge: String = "",
    /** 결제 카드 목록 끝의 카드 추가 페이지 */
    var isCardAddPage: Boolean = false,
    /** 결제 카드 목록의 카드사 변경 페이지 */
    var isCardCoChangePage: Boolean = false,
    var isQuatazaMoney: Boolean = false,
    var isQuatazaMoneyCheckCard: Boolean = false,
    /** 페이북 머니 카드의 카드 토큰 */
    var cardToken: String = "",
    /** 잠금 카드(추가 정보 1), 사용 제한 카드(추가 정보 2) */
    var isBlocked: Boolean = false,
    var isRestricted: Boolean = false,
) : Parcelable {

    /** 저장된 카드 데이터(인증서 값), 이름, 이미지로 만든다. */
    @JvmOverloads
    constructor(cardData: String?, name: String?, imageUrl: String?, image: Bitmap?, cardNo4: String? = null) : this(
        cardId = cardData ?: "",
        cardName = name ?: "",
        vcSerial = cardData ?: "",
        cardImageUrl = imageUrl ?: "",
        cardImage = image,
        cardNo = cardNo4 ?: "",
    )

    /** 페이북 카드 목록 한 건으로 만든다. */
    constructor(card: PayBoocCardInfo) : this(
        cardId = card.cardId ?: "",
        cardName = card.cardName ?: card.ispRprsCardNm ?: card.cardAlias ?: "",
        cardCode = card.cardCode ?: "",
        cardCoCode = card.cardCoCode ?: card.cardCode ?: "",
        issuerCode = card.issuerCode ?: "",
        cardType = card.cardType ?: "",
        cardNo = card.cardNumber ?: card.ispCardNo ?: "",
        userName = card.custNm ?: "",
        vcSerial = card.cardSeq ?: card.cardIndex ?: "",
        cardImageUrl = card.cardImageUrl ?: card.ispRepcaImgUrl ?: "",
        expiraDt = card.expiraDt ?: "",
        status = card.cardStatus ?: "",
        isQuatazaCard = true,
        payType = card.payType ?: "",
        kvpCardCode = card.kvpCd ?: "",
        isQuatazaMoney = "Y" == card.pbMnyYn,
        cardToken = card.token ?: "",
        isBlocked = "Y" == card.extra15,
        isRestricted = "Y" == card.extra16,
    )

    val name: String
        get() = cardName

    val imageUrl: String
        get() = cardImageUrl

    val image: Bitmap?
        get() = cardImage

    val cardData: String
        get() = vcSerial

    val serialNo: String
        get() = vcSerial

    /** 인증서 식별값, 지문(FIDO) 등록 키 */
    val certId: String
        get() = vcSerial

    val keyId: String
        get() = vcSerial

    /** 카드 인증서가 없으면 사용자 인증서(키는 사용자 ID) */
    fun isUserCert(): Boolean = vcSerial.isEmpty()

    val cardCode8: String
        get() = cardCode

    /** 페이북 카드 일련번호(vcSerial 에 둔다) */
    val cardSeq: String
        get() = vcSerial

    val token: String
        get() = vcSerial

    /** 발급 은행(발급사) 코드 */
    val bankCd: String
        get() = issuerCode

    // 함수 꼴로 읽는 곳들
    fun kvpCardCode(): String = kvpCardCode

    fun bankCd(): String = bankCd

    /** QR 결제 토큰 번호: 카드 식별값(vcSerial) */
    fun qrTknNo(): String = vcSerial

    val cardImgUrl: String
        get() = cardImageUrl

    val cardStCd: String
        get() = status

    val cardTitle: String
        get() = cardName

    val cardStatus: String
        get() = status

    /** 오픈페이 카드는 편집 화면의 오픈페이 목록에 따로 보인다 */
    val isHidden: Boolean
        get() = isOpenPayCard

    val isValid: Boolean
        get() = !isDeregistered()

    @IgnoredOnParcel
    var isDefault: Boolean = false

    @IgnoredOnParcel
    var isSecured: Boolean = false

    /** 카드번호 끝 네 자리 */
    val cardNo4: String
        get() = if (cardNo.length > 4) cardNo.substring(cardNo.length - 4) else cardNo

    fun isQuataza(): Boolean = isQuatazaCard

    fun hasCardImage(): Boolean = cardImage != null || cardImageUrl.isNotEmpty()

    /** 해지된 카드(상태 코드 9로 시작) */
    fun isDeregistered(): Boolean = status.startsWith("9")

    /** 카드 안내가 필요한 경우: 오류 카드이거나 해지된 카드 */
    fun isCardGuideRequired(): Boolean = isErrorCard || isDeregistered()

    /** QR(MPM) 결제 카드 */
    fun isMpmPay(): Boolean = "Q" == payType

    /** 기타 결제 수단 카드 */
    fun isEtcPayment(): Boolean = "E" == payType

    fun toBundle(data: IspCertData?): Bundle {
        val bundle = Bundle()
        if (data != null) bundle.putParcelable(KEY, data)
        return bundle
    }

    fun copyFrom(data: IspCertData?): Bundle = toBundle(data)

    fun makeIspCertData(data: IspCertData?): Bundle = toBundle(data)

    fun merge(data: IspCertData?): Bundle = toBundle(data)

    /** toBundle 로 만든 번들에서 꺼낸다. 없으면 빈 값. */
    fun fromBundle(bundle: Bundle?): IspCertData {
        if (bundle == null) return this
        bundle.classLoader = IspCertData::class.java.classLoader
        val data: IspCertData? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(KEY, IspCertData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(KEY)
        }
        return data ?: this
    }

    companion object {
        const val KEY = "ISP_CERT_DATA"
    }
}
