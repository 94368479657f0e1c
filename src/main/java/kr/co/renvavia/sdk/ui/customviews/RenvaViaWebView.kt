package kr.co.renvavia.sdk.ui.customviews

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import kr.co.renvavia.sdk.R
import kr.co.renvavia.sdk.common.IntentData
import kr.co.renvavia.sdk.common.activity.BaseActivity
import kr.co.renvavia.sdk.common.preference.BasePreference
import kr.co.renvavia.sdk.common.scheme.RenvaViaAppLink
import kr.co.renvavia.sdk.common.utils.Utility
import kr.co.renvavia.sdk.ui.activity.webview.WebViewActivity
import org.json.JSONObject

/**
 * The SDK's web page in the webview of rootView: popups (window.open) open over it in the webview frame,
 * file inputs go through the activity's permission check and gallery, and "touchadjs://" links are app
 * commands (close, open, charging_list, ad_id_setting, set_user_info).
 */
class RenvaViaWebView(private val activity: BaseActivity<*, *>, rootView: View) {

    val webView: WebView = rootView.findViewById(R.id.webview)
    var mWebViewPop: WebView? = null
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private val frame: FrameLayout? = rootView.findViewById(R.id.webview_frame)

    fun initContentView(link: String?, inData: IntentData) {
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportMultipleWindows(true)
            webViewClient = Client()
            webChromeClient = ChromeClient()
        }
        if (link != null) {
            webView.loadUrl(Utility.getSdkTargetUrl(activity, link))
        }
    }

    fun destroy() {
        mWebViewPop?.destroy()
        mWebViewPop = null
        webView.destroy()
    }

    private fun handleAppLink(url: String) {
        val appLink = RenvaViaAppLink.defaultCenter(url)
        when (appLink.func) {
            "close" -> activity.finish()
            "open", "charging_list" -> {
                val target = appLink.getParameter("url") ?: return
                val intent = Intent(activity, WebViewActivity::class.java)
                    .putExtra("intentObject", IntentData(target, 12))
                if (appLink.func == "open") activity.startRegisterReload(intent) else activity.startRegisterChargingList(intent)
            }
            "ad_id_setting" -> activity.startAdIdSetting(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
            "set_user_info" -> {
                val info = JSONObject()
                for (key in arrayOf(BasePreference.MBR_ID, BasePreference.PLATFORM_ID, BasePreference.ADS_ID)) {
                    info.put(key, BasePreference.getValue(activity, key, ""))
                }
                webView.loadUrl("javascript:setUserInfo($info);")
            }
        }
    }

    private inner class Client : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            if (RenvaViaAppLink.isAppLink("touchadjs://", url)) {
                handleAppLink(url)
                return true
            }
            val scheme = request.url.scheme
            if (scheme == "http" || scheme == "https") return false
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            } catch (ignored: ActivityNotFoundException) {
            }
            return true
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val pop = WebView(activity)
            pop.settings.javaScriptEnabled = true
            pop.webViewClient = Client()
            pop.webChromeClient = this
            frame?.addView(pop, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            mWebViewPop = pop
            (resultMsg.obj as WebView.WebViewTransport).webView = pop
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            frame?.removeView(window)
            window.destroy()
            if (mWebViewPop === window) mWebViewPop = null
        }

        override fun onShowFileChooser(view: WebView, filePathCallback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = filePathCallback
            val permission = if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else Manifest.permission.READ_EXTERNAL_STORAGE
            (activity as? WebViewActivity)?.checkRequiredPermission(permission)
            return true
        }
    }
}
