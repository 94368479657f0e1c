package kvp.jjy.MispAndroid320.poc.payment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
import java.net.URISyntaxException
import java.net.URLDecoder
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import app.ObviVik.MispAppInfo
import unnamed.AppLogger

/**
 * 결제 결과를 가맹점에 돌려주는 일: 돌아갈 주소(웹 또는 앱), 연동 서비스, 인앱 결제 취소와 그 결과.
 */
object PaymentUtil {

    private const val TAG = "PaymentUtil"

    /** 돌아갈 수 없는 주소 형식 */
    private val blockedSchemes = setOf("javascript", "file", "content", "data", "about")

    /**
     * 가맹점이 준 돌아갈 주소를 인텐트로 만든다. http(s) 는 호스트가 있어야 하고, intent: 주소는
     * 그 인텐트로, 그 밖의 앱 주소는 VIEW 로 연다. 쓸 수 없는 주소면 null.
     */
    @JvmStatic
    fun createReturnIntent(url: String?): Intent? {
        if (url.isNullOrBlank()) return null
        val trimmed = url.trim()
        if (trimmed.startsWith("intent:")) {
            return try {
                Intent.parseUri(trimmed, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } catch (e: URISyntaxException) {
                AppLogger.e(TAG, "createReturnIntent", e)
                null
            }
        }
        val scheme = Uri.parse(trimmed).scheme?.lowercase() ?: return null
        if (scheme == "http" || scheme == "https") {
            if (!Utilities.isValidUrl(trimmed)) return null
        } else if (scheme in blockedSchemes) {
            return null
        }
        return Intent(Intent.ACTION_VIEW, Uri.parse(trimmed))
    }

    @JvmStatic
    fun makeActivityIntent(url: String?): Intent? = createReturnIntent(url)

    /** 돌아갈 주소를 연다. 받을 앱이 없으면 false. */
    @JvmStatic
    fun launchReturn(activity: Activity?, intent: Intent?): Boolean {
        if (activity == null || intent == null) return false
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            AppLogger.e(TAG, "launchReturn", e)
            false
        }
    }

    @JvmStatic
    fun launchActivity(activity: Activity?, intent: Intent?): Boolean = launchReturn(activity, intent)

    /** 웹 주소를 연다(안에서 열 수 없는 링크). */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null) return
        val intent = createReturnIntent(url) ?: return
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.e(TAG, "openUrl", e)
        }
    }

    @JvmStatic
    fun openExternal(context: Context?, url: String?) = openUrl(context, url)

    /**
     * 결제 뒤 연동할 서비스: "package=..&action=..&data=..&key=value.." 를 인텐트로.
     * package 가 없으면 data 주소를 연다.
     */
    @JvmStatic
    fun parseLinkedService(linkData: String?): Intent? {
        val params = Utilities.splitToMap(linkData, "&", "=")
        val data = params.remove("data")?.let { URLDecoder.decode(it, "UTF-8") }
        val intent = if (!data.isNullOrEmpty()) createReturnIntent(data) ?: return null else Intent()
        params.remove("action")?.let { intent.action = it }
        params.remove("package")?.let { intent.setPackage(it) }
        if (intent.action == null && intent.`package` == null && intent.data == null) return null
        for ((key, value) in params) intent.putExtra(key, value)
        return intent
    }

    @JvmStatic
    fun startLinkedService(activity: Activity?, intent: Intent?): Boolean = launchReturn(activity, intent)

    /**
     * 인앱 결제를 취소한다(IO 스레드에서 부른다). 응답 코드(2007 은 취소 완료)와 사유, 통신이 안 되면
     * ("9999", 오류 문구).
     */
    @JvmStatic
    fun cancelPayment(memCardSeq: String?): Pair<String?, String?> {
        val context = MispAppInfo.getContext()
        val body = JsonObject()
        body.addProperty("memCardSeq", memCardSeq ?: "")
        body.addProperty("hpNum", AppInfo.getPhoneNumber())
        return try {
            val response = RfClient.createService(RfConstants.getServerUrl())
                .requestCancelPaymentData(context.getString(R.string.url_pay_cancel), body)
                .execute()
            val vo = response.body() ?: return Pair(response.code().toString(), response.message())
            val data = vo.data
            Pair(data?.recDiv ?: vo.resultCode, data?.recData ?: vo.resultMsg)
        } catch (e: Exception) {
            AppLogger.e(TAG, "cancelPayment", e)
            Pair("9999", e.message ?: e.toString())
        }
    }

    /** o2o 결제의 결과값 "key=value&..." */
    @JvmStatic
    fun parsePayResult(payValue: String?): HashMap<String, String> = Utilities.splitToMap(payValue, "&", "=")

    /**
     * o2o 결제 결과를 호출한 쪽에 돌려준다: 결과값은 RESULT_CANCELED 인텐트의 extra 로, returnUrl 이
     * 있으면 그 주소도 연다.
     */
    @JvmStatic
    fun sendPayResult(activity: Activity?, result: HashMap<String, String>?) {
        if (activity == null || result == null) return
        val data = Intent()
        for ((key, value) in result) data.putExtra(key, value)
        activity.setResult(Activity.RESULT_CANCELED, data)
        result["returnUrl"]?.let { launchReturn(activity, createReturnIntent(URLDecoder.decode(it, "UTF-8"))) }
    }
}
