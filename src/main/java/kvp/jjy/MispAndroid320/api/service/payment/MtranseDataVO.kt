package kvp.jjy.MispAndroid320.api.service.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 거래 데이터 응답: 가맹점이 올린 결제 건
 */
@Parcelize
data class MtranseDataVO(
    val tid: String? = null,
    val appIdauTno: String? = null,
    val payFrom: String? = null,
    val merchantName: String? = null,
    val goodName: String? = null,
    val amount: String? = null,
    val installment: String? = null,
    val payMethod: String? = null,
    val typeCode: String? = null,
    val wapUrl: String? = null,
    val callbackUrl: String? = null,
    val forwardUrl: String? = null,
    val returnToMainYn: String? = null,
    val pointYn: String? = null,
    val dscnYn: String? = null,
    val linkData: String? = null,
    val trDate: String? = null,
    val payValue: String? = null,
) : Parcelable
