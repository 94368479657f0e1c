package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.RfService
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import app.ObviVik.MispAppInfo
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 앱 REST 서버(RfConstants)에 경로와 본문(JSON)을 보내고 응답 본문을 문자열로 돌려준다.
 * 알림함의 푸시 서비스 설정 요청과 JSON 요청 본문 만들기도 여기서 한다.
 */
class ApiClient {
    private var path = ""
    private var body: Any? = null

    private val service: RfService by lazy { RfClient.createService(RfConstants.getApiBaseUrl()) }

    fun path(path: String) {
        this.path = path
    }

    fun body(body: Any?) {
        this.body = body
    }

    /** 회원의 푸시 서비스 설정: 알림함이 보여 줄 설정 배너를 정한다 */
    fun requestBenefit(params: Map<String, String>, onSuccess: (PushAlertState) -> Unit, onError: (String) -> Unit) {
        val body = JsonObject()
        params.forEach { (key, value) -> body.addProperty(key, value) }
        service.requestPushAlertState(MispAppInfo.context().getString(R.string.url_push_svc), body)
            .enqueue(object : Callback<ResponseVO<PushAlertState>> {
                override fun onResponse(call: Call<ResponseVO<PushAlertState>>, response: Response<ResponseVO<PushAlertState>>) {
                    val result = response.body()
                    if (result == null || result.resultCode != "0000") onError(result?.resultMsg ?: response.message())
                    else onSuccess(result.data ?: PushAlertState())
                }

                override fun onFailure(call: Call<ResponseVO<PushAlertState>>, t: Throwable) {
                    onError(t.message ?: "")
                }
            })
    }

    companion object {
        private val gson = Gson()

        /** 응답 코드가 2xx 가 아니거나 본문이 비면 null. 연결 실패는 예외로 던진다. */
        suspend fun get(block: ApiClient.() -> Unit): String? = withContext(Dispatchers.IO) {
            val request = ApiClient().apply(block)
            val connection = URL(RfConstants.getServerUrl() + "/" + request.path.trimStart('/'))
                .openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(gson.toJson(request.body).toByteArray()) }
                if (connection.responseCode / 100 != 2) return@withContext null
                connection.inputStream.bufferedReader().use { it.readText() }.ifEmpty { null }
            } finally {
                connection.disconnect()
            }
        }

        /** 맵을 JSON 요청 본문으로 */
        @JvmStatic
        fun toRequestBody(params: Map<String, Any>): RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params))
    }
}
