package kvp.jjy.MispAndroid320.poc.push

import app.ObviVik.MispAppInfo
import com.tms.sdk.api.request.DeviceCert
import com.tms.sdk.common.util.Prefs
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference
import unnamed.AppLogger

/**
 * 푸시 토큰(FCM)을 들고 푸시 서버(TMS)에 이 기기를 등록한다.
 * 받은 토큰은 PushPreferences 에 저장되고, 등록할 때 TMS 가 읽는 자리(gcm_token)에 넣은 뒤 deviceCert.m 을 부른다.
 */
object RegistPush {
    private const val TAG = "RegistPush"
    private const val PREF_NAME = "PushPreferences"
    private const val KEY_FCM_TOKEN = "REGID_FCM"
    private const val TMS_TOKEN_KEY = "gcm_token"

    private var pushToken: String = ""

    @JvmStatic
    fun getPushToken(): String = pushToken

    @JvmStatic
    fun getSavedPushToken(): String = MispPreference(PREF_NAME).getString(KEY_FCM_TOKEN, "")

    @JvmStatic
    fun setPushToken(token: String?) {
        pushToken = token ?: ""
        MispPreference(PREF_NAME).putString(KEY_FCM_TOKEN, pushToken)
    }

    @JvmStatic
    fun registerPush() {
        val context = MispAppInfo.getContext() ?: return
        val token = pushToken.ifEmpty { getSavedPushToken() }
        if (token.isNotEmpty()) {
            Prefs(context).putString(TMS_TOKEN_KEY, token)
        }
        DeviceCert(context).request { code, _ -> AppLogger.debug(TAG, "deviceCert.m : $code") }
    }
}
