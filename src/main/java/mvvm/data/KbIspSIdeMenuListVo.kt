/*
 * Holds a side-menu API response for Gson, with each property bound to its JSON key through
 * SerializedName; the menu lists sit in the nested Response.
 */
package mvvm.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so callers must null-check response, each menu list and each list
 * entry; enc alone defaults to false.
 */
data class KbIspSIdeMenuListVo(

    @SerializedName("code")
    val code: String? = null,
    @SerializedName("enc")
    val enc: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("resCode")
    val resCode: String? = null,
    @SerializedName("response")
    val response: Response? = null,
    @SerializedName("timestamp")
    val timestamp: String? = null
) {

    /**
     * 사이드메뉴 응답 데이터
     *
     * @property btmIconMenuData
     * @property csMenuData
     * @property payMngMenuData
     */
    data class Response(

        @SerializedName("btmIconMenuData")
        val btmIconMenuData: List<String?>? = null,
        @SerializedName("csMenuData")
        val csMenuData: List<String?>? = null,
        @SerializedName("payMngMenuData")
        val payMngMenuData: List<String?>? = null
    )
}
