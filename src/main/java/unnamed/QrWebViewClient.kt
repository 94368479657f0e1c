package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/** QR 결제 알림 웹뷰: 닫기 주소면 화면을 닫고, 전화/마켓 주소는 밖의 앱으로 연다. */
class QrWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url == "close://" || url.startsWith("app://comm=close")) {
            activity.finish()
            return true
        }
        if (url.startsWith("tel:") || url.startsWith("market:")) {
            val action = if (url.startsWith("tel:")) Intent.ACTION_DIAL else Intent.ACTION_VIEW
            try {
                activity.startActivity(Intent(action, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (ignored: ActivityNotFoundException) {
            }
            return true
        }
        return false
    }
}
