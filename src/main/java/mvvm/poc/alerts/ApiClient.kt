package mvvm.poc.alerts

import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.RfService
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import app.ObviVik.MispAppInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.PushAlertState

/**
 * The alerts screen's requests: the member's push service settings that decide which setting
 * banner the inbox shows.
 */
class ApiClient(private val service: RfService = RfClient.createService(RfConstants.getApiBaseUrl())) {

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
}
