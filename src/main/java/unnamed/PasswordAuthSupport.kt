package unnamed

import android.content.Context
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.api.service.RfCallback
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.main.setting.PocISPPasswordAuthActivity
import kvp.jjy.MispAndroid320.poc.main.setting.PocPasswordAuthActivity
import kvp.jjy.MispAndroid320.poc.main.setting.PocSetIspFingerprintActivity
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import retrofit2.Response

/** 비밀번호 확인 화면의 보안 키패드 입력 완료: 앱 비밀번호는 로그인, ISP 비밀번호는 간편 검증으로 넘긴다 */
class TransKeyCallbackImpl private constructor(private val onDone: (String) -> Unit) : TranseKeyCallback {
    constructor(activity: PocPasswordAuthActivity) : this({ PocPasswordAuthActivity.login(activity, it) })
    constructor(activity: PocISPPasswordAuthActivity) : this({ PocISPPasswordAuthActivity.verifyPassword(activity, it) })

    override fun onResult(id: Int, cipherData: String, length: Int) {
        onDone(cipherData)
    }
}

/** ISP 비밀번호 화면의 보안 키패드 (키패드 자리는 화면의 keypadContainer) */
class TransKeyViewFactory(private val activity: PocISPPasswordAuthActivity) : () -> TransKeyCtrlView {
    override fun invoke(): TransKeyCtrlView = TransKeyCtrlView(
        activity,
        PocISPPasswordAuthActivity.getBinding(activity).keypadContainer,
        PocISPPasswordAuthActivity.getTransKeyCallback(activity)
    )
}

/** ISP 비밀번호 검증 결과: 맞으면 이 인증서의 지문 등록으로 넘어가고, 틀리면 안내 후 다시 입력받는다 */
class VerifyCallbackImpl(private val activity: PocISPPasswordAuthActivity) : ResponseCallback<ResponseVO<VerifyResult>> {
    override fun onResponse(response: Response<ResponseVO<VerifyResult>>, code: Int) {
        PocProgressDialog.hideProgress()
        val body = response.body()
        if (body != null && RESULT_OK == body.resultCode) {
            PocSetIspFingerprintActivity.start(activity, activity.encVcserial)
            activity.finish()
        } else {
            fail(body?.resultMsg ?: "")
        }
    }

    override fun onFailure(response: Response<ResponseVO<VerifyResult>>, message: String, code: Int) {
        PocProgressDialog.hideProgress()
        fail(message)
    }

    private fun fail(message: String) {
        PocISPPasswordAuthActivity.getTransKeyCtrlView(activity).clearKeypadInput(114)
        AlertDialogBuilder().setMessage(message).show(activity)
    }
}

/** 앱 비밀번호 로그인 요청 (서버 로그인 경로): 회원은 번호나 이 기기의 전화번호로, 세션 키는 이 설치본의 공개 키(uniqVal)로 받는다 */
class NetworkRequester private constructor(private val context: Context) {

    fun request(
        path: String,
        quataZaNumber: String,
        password: String,
        encData: String,
        encryption: Boolean,
        fidoResult: String,
        isSamsungFidoChecked: Boolean,
        onSuccess: (Map<*, *>) -> Unit,
        onFailure: (String, String) -> Unit,
        seqNo: String = ""
    ) {
        val body = JsonObject()
        body.addProperty("quataZaNumber", quataZaNumber)
        body.addProperty("password", password)
        body.addProperty("encData", encData)
        body.addProperty("encYn", if (encryption) "Y" else "N")
        body.addProperty("fidoResult", fidoResult)
        body.addProperty("samsungFidoYn", if (isSamsungFidoChecked) "Y" else "N")
        body.addProperty("hpNum", AppInfo.instance.phoneNumberPadded.trim())
        body.addProperty("uniqVal", KeyDecryptor.getInstance().getUniqVal())
        body.addProperty("seqNo", seqNo)
        RfClient.getService(RfConstants.getBaseUrl()).requestAny2(path, body)
            .enqueue(RfCallback(0, object : ResponseCallback<ResponseVO<Any>> {
                override fun onResponse(response: Response<ResponseVO<Any>>, code: Int) {
                    val vo = response.body()
                    if (vo != null && RESULT_OK == vo.resultCode) {
                        onSuccess(vo.data as? Map<*, *> ?: emptyMap<String, Any>())
                    } else {
                        onFailure(vo?.resultCode ?: "", vo?.resultMsg ?: "")
                    }
                }

                override fun onFailure(response: Response<ResponseVO<Any>>, message: String, code: Int) {
                    onFailure(code.toString(), message)
                }
            }))
    }

    companion object {
        @Volatile
        private var instance: NetworkRequester? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkRequester =
            instance ?: synchronized(this) { instance ?: NetworkRequester(context.applicationContext).also { instance = it } }
    }
}

/** 비밀번호가 맞음: 지문 설정 화면이 지문 등록을 이어가도록 알리고 닫는다 */
class LoginSuccessHandler(private val activity: PocPasswordAuthActivity) : (Map<*, *>) -> Unit {
    override fun invoke(data: Map<*, *>) {
        PocProgressDialog.hideProgress()
        EventBus.post(PocTimeoutEvent())
        activity.finish()
    }
}

/** 비밀번호가 틀림: 서버 안내를 보인다 */
class LoginFailureHandler(private val activity: PocPasswordAuthActivity) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        PocProgressDialog.hideProgress()
        AlertDialogBuilder().setMessage(message).show(activity)
    }
}

private const val RESULT_OK = "0000"
