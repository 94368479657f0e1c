/*
 * Maps a JSON reply through Gson, with each SerializedName key matching its property name and a
 * nested Response holding two string lists.
 */
package mvvm.data

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so the class can be built with no arguments, and enc falls back to
 * false.
 */
data class MyInfoPageDataVO(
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
     * Both lists default to null, so an absent key leaves them null rather than empty.
     */
    data class Response(
        @SerializedName("menuData")
        val menuData: List<String>? = null,
        @SerializedName("userInfoData")
        val userInfoData: List<String>? = null
    )
}
