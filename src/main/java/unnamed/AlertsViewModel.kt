package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

/**
 * State of the alerts inbox: whether delete mode may delete, and the visit log the money-box
 * messages send.
 */
class AlertsViewModel @JvmOverloads constructor(
    private val service: RfService = RfClient.createService(RfConstants.getApiBaseUrl())
) : ViewModel() {

    val deleteEnabled = MutableLiveData(false)

    /** Sends a visit log (connDtm, cardCstmrNo, siteDvVal, callSvcNm, etcCtnt); the answer is not used. */
    fun sendRequest(params: Map<String, String>) {
        val body = JsonObject()
        params.forEach { (key, value) -> body.addProperty(key, value) }
        service.postJson(MispAppInfo.context().getString(R.string.url_visit_log), body)
            .enqueue(object : Callback<ResponseVO<VerifyResult>> {
                override fun onResponse(call: Call<ResponseVO<VerifyResult>>, response: Response<ResponseVO<VerifyResult>>) {
                    AppLogger.log("AlertsViewModel", "visit log " + response.code())
                }

                override fun onFailure(call: Call<ResponseVO<VerifyResult>>, t: Throwable) {
                    AppLogger.log("AlertsViewModel", "visit log failed " + t.message)
                }
            })
    }
}
