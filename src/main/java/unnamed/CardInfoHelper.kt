package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData

/**
 * QR 결제에 쓰는 카드: 고른 카드를 들고, 화면 사이에 넘길 카드 정보 맵을 만든다.
 */
class CardInfoHelper : ViewModel() {
    val certData = MutableLiveData<IspCertData>()

    fun setCertData(data: IspCertData) {
        certData.value = data
    }

    fun setCardInfo(data: IspCertData) = setCertData(data)

    /** 카드 이름, 번호, 이미지, 카드사, 결제 토큰 */
    fun getCardInfoMap(data: IspCertData): HashMap<String, String> = hashMapOf(
        "cardProdNm" to data.cardName,
        "panNo" to data.cardNo,
        "cardImgUrl" to data.cardImageUrl,
        "kvpCardCode" to data.cardCode,
        "qrTknNo" to data.vcSerial,
        "qrBcPayTpcd" to data.payType,
        "cardCode" to data.cardCode,
        "issuerCode" to data.issuerCode,
    )

    fun createCardInfoMap(data: IspCertData): HashMap<String, String> = getCardInfoMap(data)
}
