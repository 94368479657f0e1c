package mvvm.data

import com.google.gson.annotations.SerializedName

data class QuatazaMoneyInfo(
    @SerializedName("totAcmMny")
    var totAcmMny: String?                      = null  ,// 대표 계좌 잔액
    @SerializedName("cncYn")
    var cncYn: String?                          = null  ,// 환전 가능 여부 (환전 계좌 정보가 없을 경우 N)
    @SerializedName("bnkCd")
    var bnkCd: String?                          = null  ,// 환전계좌 은행코드
    @SerializedName("bnkNm")
    var bnkNm: String?                          = null  ,// 환전계좌 은행명
    @SerializedName("resultCd")
    var resultCd: String?                       = null  ,// 처리결과 코드
    @SerializedName("resultMsg")
    var resultMsg: String?                      = null
) {
    /**
     * True whenever bnkCd is non-null and non-empty. cncYn, resultCd and the balance are not
     * consulted, so a blank bank code alone means no auto charge.
     */
    fun isAutoCharge(): Boolean {
        if (bnkCd.isNullOrEmpty())
            return false
        return true
    }
}
