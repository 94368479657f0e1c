package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.RfService
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import app.ObviVik.MispAppInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import mvvm.poc.setting.PushType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Push alert settings: the switch changes of the settings screens, and the push-setting and
 * marketing-consent requests to the server.
 */
class PushAlertViewModel @JvmOverloads constructor(
    private val service: RfService = RfClient.createService(RfConstants.getApiBaseUrl())
) : ViewModel() {

    /** A switch of the settings screen changed: its push type and the new state. */
    data class SwitchChange(val type: PushType?, val checked: Boolean)

    private val stateLiveData = MutableLiveData<SwitchChange>()
    private val pushSettingResult = MutableLiveData<SwitchChange>()

    fun getStateLiveData(): LiveData<SwitchChange> = stateLiveData

    fun getPushSettingResult(): LiveData<SwitchChange> = pushSettingResult

    /** The tap lands on the click view, not the switch: [checked] is the state shown, the other one is asked for. */
    fun updatePushAlert(context: Context, type: PushType, checked: Boolean, view: View) {
        stateLiveData.value = SwitchChange(type, !checked)
    }

    fun onPushSwitchClicked(context: Context, type: PushType?, checked: Boolean, view: View) {
        pushSettingResult.value = SwitchChange(type, checked)
    }

    /** Looks up (prcsCd "1") or sets (prcsCd "2") push services. */
    fun requestData(params: Map<String, String>, onSuccess: (PushAlertState) -> Unit, onError: (String) -> Unit) {
        val body = JsonObject()
        params.forEach { (key, value) -> body.addProperty(key, value) }
        service.requestPushAlertState(path(R.string.url_push_svc), body).enqueue(callback(onSuccess, onError))
    }

    fun updatePushSetting(params: Map<String, String>, onSuccess: (PushAlertState) -> Unit, onError: (String) -> Unit) {
        requestData(params, onSuccess, onError)
    }

    /** Records the member's marketing consent ("Y"). */
    fun requestOptTermUpdate(path: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val body = JsonObject()
        body.addProperty("svcMemNo", PayBoocInfo.memberKey)
        body.addProperty("mktgAgrYn", "Y")
        service.requestPushAlertState(path, body).enqueue(callback({ onSuccess() }, onError))
    }

    private fun path(id: Int): String = MispAppInfo.context().getString(id)

    private fun callback(onSuccess: (PushAlertState) -> Unit, onError: (String) -> Unit) =
        object : Callback<ResponseVO<PushAlertState>> {
            override fun onResponse(call: Call<ResponseVO<PushAlertState>>, response: Response<ResponseVO<PushAlertState>>) {
                val body = response.body()
                if (body == null || body.resultCode != "0000") {
                    onError(body?.resultMsg ?: response.message())
                } else {
                    onSuccess(body.data ?: PushAlertState())
                }
            }

            override fun onFailure(call: Call<ResponseVO<PushAlertState>>, t: Throwable) {
                onError(t.message ?: "")
            }
        }
}
