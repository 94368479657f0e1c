package kvp.jjy.MispAndroid320.api.service.intro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 서비스 가능 확인 응답
 */
@Parcelize
data class SvcAbleCormVO(
    val svcAbleYn: String? = null,
    val tid: String? = null,
) : Parcelable
