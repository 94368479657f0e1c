package kvp.jjy.MispAndroid320.poc.utilities

import android.os.Bundle

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO

import unnamed.TranceResponse

/**
 * 전문 응답을 TRANCE_RECDATA_MAP_KEY_* 번들로 옮긴다.
 */
object TranceUtilities {
    const val KEY_DIV = "TRANCE_RECDATA_MAP_KEY_DIV"
    const val KEY_FLAG = "TRANCE_RECDATA_MAP_KEY_FLAG"
    const val KEY_STAMP = "TRANCE_RECDATA_MAP_KEY_STAMP"
    const val KEY_DATA = "TRANCE_RECDATA_MAP_KEY_DATA"
    const val KEY_PAYTYPE = "TRANCE_RECDATA_MAP_KEY_PAYTYPE"
    const val KEY_RES_CODE = "TRANCE_RECDATA_MAP_KEY_RES_CODE"

    /**
     * 데이터가 전문 레코드이면 그 필드를, 아니면 응답 코드(DIV)와 메시지(DATA)를 담는다.
     * 응답이 null 이면 빈 번들.
     */
    @JvmStatic
    fun toBundle(response: ResponseVO<*>?): Bundle {
        val bundle = Bundle()
        if (response == null) return bundle
        val data = response.data
        if (data is TranceResponse) {
            bundle.putString(KEY_DIV, data.recDiv)
            bundle.putString(KEY_FLAG, data.recFlag)
            bundle.putString(KEY_STAMP, data.recStamp)
            bundle.putString(KEY_DATA, data.recData)
            bundle.putString(KEY_PAYTYPE, data.recPaytype)
            bundle.putString(KEY_RES_CODE, data.recResCode ?: response.resultCode)
        } else {
            bundle.putString(KEY_DIV, response.resultCode)
            bundle.putString(KEY_DATA, response.resultMsg)
            bundle.putString(KEY_RES_CODE, response.resultCode)
        }
        return bundle
    }
}
