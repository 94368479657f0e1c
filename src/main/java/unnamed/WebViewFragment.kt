package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.payment.PaymentActivity
import kvp.jjy.MispAndroid320.poc.payment.PaymentProc
import kvp.jjy.MispAndroid320.poc.payment.PaymentUtil
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.poc.payment.offline.inapp.PbInAppActivity

/**
 * 결제, 가입, 인증 웹 화면. arguments: URL, POST_PARAMS(있으면 POST), TITLE.
 * http(s) 는 안에서 열고, intent: 와 앱 주소는 밖으로, 이 앱의 authResult 주소는 결제의 추가 인증
 * 결과로 넘긴다.
 */
class WebViewFragment : PocFragment() {

    var webView: WebView? = null
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_webview, container, false)
        rootView = view
        val web = view.findViewById<WebView>(R.id.webview)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrl(request.url.toString())
        }
        webView = web
        title = arguments?.getString("TITLE") ?: ""
        setTitle(view, title)
        val url = arguments?.getString("URL")
        val postParams = arguments?.getString("POST_PARAMS")
        if (!url.isNullOrEmpty()) {
            if (postParams.isNullOrEmpty()) web.loadUrl(url) else web.postUrl(url, postParams.toByteArray())
        }
        return view
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** true 면 WebView 가 열지 않는다. */
    private fun handleUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return when {
            uri.scheme == getString(R.string.payment_scheme) && uri.host == "authResult" -> {
                deliverAuthResult(uri)
                true
            }
            Utilities.isPassThroughUrl(url) -> false
            url.startsWith("intent:") -> {
                Utilities.handleIntentUrl(activity, url, null)
                true
            }
            else -> {
                PaymentUtil.openUrl(activity, url)
                true
            }
        }
    }

    /** 인증 결과 주소(…://authResult?type=S&resultCd=0000&…)를 결제의 인증 콜백으로 넘긴다. */
    private fun deliverAuthResult(uri: Uri) {
        val proc: PaymentProc = when (val host = activity) {
            is PaymentActivity -> host.paymentProc
            is PbInAppActivity -> host.paymentProc
            else -> null
        } ?: return
        val result = HashMap<String, String>()
        for (name in uri.queryParameterNames) result[name] = uri.getQueryParameter(name) ?: ""
        proc.deliverAuthResult(uri.getQueryParameter("type"), result)
    }

    fun loadUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        if (!handleUrl(url)) webView?.loadUrl(url)
    }

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.goBack()
    }

    /** 다른 화면의 결과: 취소가 아니고 URL 이 있으면 그 주소로 옮긴다. */
    fun returnResult(isCancelled: Boolean, data: Intent?) {
        val url = data?.getStringExtra("URL")
        if (!isCancelled && !url.isNullOrEmpty()) loadUrl(url)
    }

    /** 로그인 결과를 페이지 스크립트에 알린다. */
    fun reqLoginCallback(resCode: String?) {
        callScript("reqLoginCallback", resCode ?: "")
    }

    /** 오픈페이 가입/로그인 결과를 페이지 스크립트에 알린다. */
    fun reqOpenPayCallback(resCode: String?, loginType: String?) {
        callScript("reqOpenPayCallback", resCode ?: "", loginType ?: "")
    }

    private fun callScript(function: String, vararg args: String) {
        val quoted = args.joinToString(",") { "'" + it.replace("\\", "\\\\").replace("'", "\\'") + "'" }
        webView?.evaluateJavascript("javascript:$function($quoted)", null)
    }
}
