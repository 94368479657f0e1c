package unnamed

/**
 * 전문(Trance) 응답 레코드: 구분(DIV), 플래그, 스탬프, 데이터 ... TranceUtilities.toBundle 이
 * TRANCE_RECDATA_MAP_KEY_* 로 옮긴다.
 */
open class TranceResponse(
    var recDiv: String? = null,
    var recFlag: String? = null,
    var recStamp: String? = null,
    var recData: String? = null,
    var recPaytype: String? = null,
    var recResCode: String? = null,
)
