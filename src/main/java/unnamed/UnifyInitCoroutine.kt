package unnamed

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kvp.jjy.MispAndroid320.GCM.PushQrNotiActivity
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import mvvm.data.unifyData.UnifyResponse
import java.net.HttpURLConnection
import java.net.URL

/**
 * 앱 초기화(unify init) 요청을 서버에 보내고, 받은 응답을 PayBoocInfo 에 둔 뒤 요청한 화면에 알린다
 * (PushQrNotiActivity 는 QR 결제 알림을 보여 준다). 실패하면 응답은 null 이다.
 */
class UnifyInitCoroutine(
    private val params: UnifyInitParams,
    private val activity: Activity,
    private val callback: ((UnifyResponse?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = try {
            request()
        } catch (e: Exception) {
            AppLogger.e(TAG, "unify init", e)
            null
        }
        if (response != null) {
            PayBoocInfo.unifyResponse = response
        }
        withContext(Dispatchers.Main) {
            if (activity is PushQrNotiActivity && response != null) {
                activity.unifyResponse = response
                activity.showQrNotification()
            }
            callback?.invoke(response)
        }
    }

    private fun request(): UnifyResponse? {
        val url = URL(RfConstants.getServerUrl() + activity.getString(R.string.url_unify_init_props))
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(params.toJson().toString().toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            val reply = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
            if (reply.get("resultCode")?.asString != "0000" || reply.get("data") == null || reply.get("data").isJsonNull) {
                return null
            }
            return Gson().fromJson(reply.get("data"), UnifyResponse::class.java)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val TAG = "UnifyInitCoroutine"
        private const val TIMEOUT_MILLIS = 120 * 1000
    }
}
