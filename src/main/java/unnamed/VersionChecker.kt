package unnamed

import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.RfService
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the server for the latest app version (Android, osParam "A").
 */
class VersionChecker(private val service: RfService = RfClient.createService(RfConstants.apiUrl)) {

    fun check(path: String, onVersion: (VersionResult) -> Unit, onError: (String) -> Unit) {
        val request = JsonObject().apply { addProperty("osParam", "A") }
        service.checkVersion(path, request).enqueue(object : Callback<ResponseVO<VersionResult>> {
            override fun onResponse(call: Call<ResponseVO<VersionResult>>, response: Response<ResponseVO<VersionResult>>) {
                val body = response.body()
                if (body == null || body.resultCode != "0000") onError(body?.resultMsg ?: response.message())
                else onVersion(body.data ?: VersionResult())
            }

            override fun onFailure(call: Call<ResponseVO<VersionResult>>, t: Throwable) {
                onError(t.message ?: "")
            }
        })
    }
}
