package unnamed

import android.content.pm.ApplicationInfo
import android.webkit.WebView

/** 디버그 빌드에서만 웹뷰 원격 디버깅을 켠다. */
object WebViewDebugger {
    @JvmStatic
    fun attach(webView: WebView) {
        if (webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }
}
