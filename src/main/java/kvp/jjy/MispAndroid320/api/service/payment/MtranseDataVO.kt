package kvp.jjy.MispAndroid320.api.service.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 거래 데이터 응답
 */
@Parcelize
data class MtranseDataVO(
    val tid: String? = null,
    val appIdauTno: String? = null,
) : Parcelable
