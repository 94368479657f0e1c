package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfService
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import app.ObviVik.MispAppInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers an authentication push (approve from the inbox): sends the auth number, its type and
 * the service name to the auth server; [authResult] gets the result code.
 */
class AuthViewModel(private val service: RfService) : ViewModel() {

    val authResult = MutableLiveData<String>()

    fun requestAuth(authNo: String, authDvCd: String, svcNm: String) {
        val body = JsonObject().apply {
            addProperty("svcMemNo", PayBoocInfo.memberKey)
            addProperty("authNo", authNo)
            addProperty("authDvCd", authDvCd)
            addProperty("svcNm", svcNm)
        }
        service.requestAuthResult(MispAppInfo.context().getString(R.string.url_check_login_auth), body)
            .enqueue(object : Callback<ResponseVO<AuthResult>> {
                override fun onResponse(call: Call<ResponseVO<AuthResult>>, response: Response<ResponseVO<AuthResult>>) {
                    authResult.value = response.body()?.resultCode ?: response.code().toString()
                }

                override fun onFailure(call: Call<ResponseVO<AuthResult>>, t: Throwable) {
                    authResult.value = ""
                }
            })
    }
}
