package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import java.net.HttpURLConnection
import java.net.URL

/**
 * 앱 REST 서버(RfConstants)에 경로와 본문(JSON)을 보내고 응답 본문을 문자열로 돌려준다.
 */
class ApiClient private constructor() {
    private var path = ""
    private var body: Any? = null

    fun path(path: String) {
        this.path = path
    }

    fun body(body: Any?) {
        this.body = body
    }

    companion object {
        /** 응답 코드가 2xx 가 아니거나 본문이 비면 null. 연결 실패는 예외로 던진다. */
        suspend fun get(block: ApiClient.() -> Unit): String? = withContext(Dispatchers.IO) {
            val request = ApiClient().apply(block)
            val connection = URL(RfConstants.getServerUrl() + "/" + request.path.trimStart('/'))
                .openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(Gson().toJson(request.body).toByteArray()) }
                if (connection.responseCode / 100 != 2) return@withContext null
                connection.inputStream.bufferedReader().use { it.readText() }.ifEmpty { null }
            } finally {
                connection.disconnect()
            }
        }
    }
}
