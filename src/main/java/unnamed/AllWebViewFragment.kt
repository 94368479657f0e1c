package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.Gson
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.newui.login.terms.setting
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.bridge.PayboocWebChromeClient
import kvp.jjy.MispAndroid320.poc.bridge.PayboocWebViewClient
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingResultVO
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.AllWebViewDialog

/**
 * 하위 화면의 웹 페이지. arguments: URL, POST_PARAMS(있으면 POST), TITLE(제목줄), SUBFOOTER(뒤로/앞으로/새로고침),
 * INTENT_WEB_TO_APP_SHOW_TITLE, INTENT_BOOLEAN_HEADER_LOGINTOKEN(로그인 토큰 헤더), INTENT_EXTRA_MYDATA_PUSH_WCODE,
 * INTENT_EXTRA_MYDATA_PUSH_DIALOG_URL(페이지 위에 띄울 창), INTENT_EXTRA_SET_BACKPRESS_EVENT(뒤로가기를 페이지에 먼저).
 * 다른 화면의 결과는 페이지 스크립트나 새 주소로 넘긴다.
 */
open class AllWebViewFragment : PocFragment() {

    var webView: WebView? = null
        private set
    private var webViewClient: PayboocWebViewClient? = null
    private var backHandled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_all_webview, container, false)
        rootView = view
        val args = arguments ?: Bundle()
        val web = view.findViewById<WebView>(R.id.webview)
        web.setting()
        val client = PayboocWebViewClient(requireActivity())
        web.webViewClient = client
        web.webChromeClient = PayboocWebChromeClient(requireActivity())
        webView = web
        webViewClient = client

        title = args.getString("TITLE_TEXT") ?: args.getString("TITLE") ?: ""
        val showTitle = args.containsKey("TITLE") || args.getBoolean("INTENT_WEB_TO_APP_SHOW_TITLE", false)
        view.findViewById<View>(R.id.relativeLayout_title).visibility = if (showTitle) View.VISIBLE else View.GONE
        setTitle(view, title, clickMarker, hideMarker) { onBack() }

        val footer = view.findViewById<View>(R.id.ll_sub_footer)
        footer.visibility = if (args.getBoolean("SUBFOOTER", false)) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.btn_web_back).setOnClickListener { if (web.canGoBack()) web.goBack() }
        view.findViewById<View>(R.id.btn_web_forward).setOnClickListener { if (web.canGoForward()) web.goForward() }
        view.findViewById<View>(R.id.btn_web_reload).setOnClickListener { web.reload() }

        if (args.getBoolean("INTENT_EXTRA_SET_BACKPRESS_EVENT", false)) {
            (activity as? PocSubActivity)?.setEventCallback { _, _ -> onBack() }
            backHandled = true
        }
        load(args)
        args.getString("INTENT_EXTRA_MYDATA_PUSH_DIALOG_URL")?.takeIf { it.isNotEmpty() }?.let {
            AllWebViewDialog(requireActivity(), it).show()
        }
        return view
    }

    private fun load(args: Bundle) {
        var url = args.getString("URL")
        if (url.isNullOrEmpty()) return
        args.getString("INTENT_EXTRA_MYDATA_PUSH_WCODE")?.takeIf { it.isNotEmpty() }?.let { url = Utilities.appendParam(url, "wcode=$it") }
        val post = args.getString("POST_PARAMS")
        val web = webView ?: return
        when {
            !post.isNullOrEmpty() -> web.postUrl(url!!, post.toByteArray())
            args.getBoolean("INTENT_BOOLEAN_HEADER_LOGINTOKEN", false) ->
                web.loadUrl(url!!, mapOf("X-login-token" to PayBoocInfo.getLoginToken()))
            else -> web.loadUrl(url!!)
        }
    }

    /** 뒤로가기: 페이지가 처리하겠다고 했으면 페이지로, 아니면 이전 페이지, 없으면 화면을 닫는다. */
    open fun onBack() {
        val web = webView
        val client = webViewClient
        when {
            web != null && client != null && client.hasBackPressHandler() -> {
                client.resetBackPressHandler()
                web.evaluateJavascript("javascript:commIfScript.onBackPressed()", null)
            }
            web != null && web.canGoBack() -> web.goBack()
            else -> activity?.finish()
        }
    }

    override fun onDestroyView() {
        if (backHandled) (activity as? PocSubActivity)?.setEventCallback(null)
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** 다른 화면의 결과: 취소가 아니고 URL 이 있으면 그 주소를 연다. */
    fun onResult(isCancelled: Boolean, data: android.content.Intent?) {
        val url = data?.getStringExtra("URL")
        if (!isCancelled && !url.isNullOrEmpty()) webView?.loadUrl(url)
    }

    fun reqLoginCallback(resCode: String?) = callScript("reqLoginCallback", resCode ?: "")

    fun onCardIssueResult(result: ScrapingResultVO?) = callScript("cardIssueCallback", if (result == null) "" else Gson().toJson(result))

    fun onGpsEnabled() = callScript("gpsEnabledCallback")

    fun idCardResultCallback(result: Boolean) = callScript("idCardResultCallback", if (result) "Y" else "N")

    fun onParsedResult(result: HashMap<String, String>) = callScript("parsedResultCallback", Gson().toJson(result))

    private fun callScript(function: String, vararg args: String) {
        val quoted = args.joinToString(",") { "'" + it.replace("\\", "\\\\").replace("'", "\\'") + "'" }
        webView?.evaluateJavascript("javascript:$function($quoted)", null)
    }
}
