package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import app.ObviVik.MispAppInfo
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The card edit screen's server calls: the member's card list, and the new order (or a deletion,
 * status 4000) of the cards.
 */
class CardApi(baseUrl: String = RfConstants.getApiBaseUrl()) {

    private interface Endpoints {
        @POST("{path}")
        fun post(@Path("path", encoded = true) path: String, @Query("svcMemNo") svcMemNo: String, @Body body: RequestBody): Call<ResponseBody>
    }

    private val gson = Gson()
    private val service = RfClient.createService(baseUrl)
    private val endpoints = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
        .build()
        .create(Endpoints::class.java)

    private fun path(id: Int) = MispAppInfo.context().getString(id)

    /** The member's server cards; null when they cannot be read. */
    fun getCardList(callback: (ArrayList<IspCertData>?) -> Unit) {
        val body = JsonObject().apply { addProperty("svcMemNo", PayBoocInfo.svcMemNo) }
        service.requestResponseEnvelope(path(R.string.url_mng_card_lst_inf), PayBoocInfo.sessionToken() ?: "", body)
            .enqueue(object : Callback<ResponseEnvelope<JsonObject>> {
                override fun onResponse(call: Call<ResponseEnvelope<JsonObject>>, response: Response<ResponseEnvelope<JsonObject>>) {
                    val cards = response.body()?.takeIf { it.resultCode == "0000" }?.data?.getAsJsonArray("cardList")
                    callback(cards?.mapTo(ArrayList()) { IspCertData(gson.fromJson(it, PayBoocCardInfo::class.java)) })
                }

                override fun onFailure(call: Call<ResponseEnvelope<JsonObject>>, t: Throwable) {
                    callback(null)
                }
            })
    }

    /** Sends the order body (count, reqCardList); the callback gets success and the server's message. */
    fun updateCardOrder(body: RequestBody, callback: (Boolean, String) -> Unit) {
        endpoints.post(path(R.string.url_card_order), PayBoocInfo.svcMemNo, body)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val reply = response.body()?.string()?.let { gson.fromJson(it, JsonObject::class.java) }
                    val code = reply?.get("resultCode")?.asString
                    callback(code == "0000", reply?.get("resultMsg")?.asString ?: response.message())
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback(false, t.message ?: "")
                }
            })
    }
}
