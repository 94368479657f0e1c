package kvp.jjy.MispAndroid320.poc.bridge

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

/**
 * poc 웹 화면 공통 WebViewClient. 닫기/뒤로 주소는 화면을 닫고, 전화·마켓·intent 주소는 밖의 앱으로 연다.
 * 웹 페이지가 뒤로 가기를 직접 처리하겠다고 알리면(app://comm=backPressHandler) 화면은 뒤로 키를 페이지에 넘긴다.
 */
class PayboocWebViewClient(private val activity: Activity) : WebViewClient() {
    private var backPressHandler = false

    fun hasBackPressHandler(): Boolean = backPressHandler

    fun resetBackPressHandler() {
        backPressHandler = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (Utilities.isPassThroughUrl(url)) return false
        when {
            url == "close://" || url.startsWith("app://comm=close") || url.startsWith("app://menu=back_main") -> activity.finish()
            url.startsWith(BACK_HANDLER_URL) -> backPressHandler = true
            url.startsWith("tel:") -> try {
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (ignored: ActivityNotFoundException) {
            }
            url.startsWith("market:") -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            url.startsWith("intent") -> Utilities.handleIntentUrl(activity, url, "")
            else -> return false
        }
        return true
    }

    companion object {
        const val BACK_HANDLER_URL = "app://comm=backPressHandler"
    }
}
