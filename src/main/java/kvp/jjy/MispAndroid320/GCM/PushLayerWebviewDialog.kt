/*
 * Shows a pushed web page in a WebView. onCreate stores the intent's URL in the companion field
 * pushWebviewUrl and decides whether the authorization header applies. onResume then loads that
 * URL, so onCreate must run first. Both values live in the companion object and are shared by
 * every instance.
 */
package kvp.jjy.MispAndroid320.GCM

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.bridge.PayboocWebViewClient
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import unnamed.PushLayerWebviewBinding

class PushLayerWebviewDialog : PocActivity() {
    private var binding: PushLayerWebviewBinding? = null
    private fun getBinding(): PushLayerWebviewBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PushLayerWebviewBinding.inflate(layoutInflater)
        setContentView(getBinding().getRoot())
        // A missing intent or URL extra finishes the activity and returns before any state is
        // stored.
        val intent = intent ?: return finish()
        val url: String? = intent.getStringExtra(EXTRA_URL)
        pushWebviewUrl = url ?: return finish()
        // The authorization header is only sent to URLs under the known prefix
        useAuthHeader = url != null && !url.isBlank() && isUnderAuthPrefix(url)
    }

    private fun isUnderAuthPrefix(url: String): Boolean {
        val prefix: String = RfConstants.getAuthUrlPrefix() ?: return false
        if (!url.startsWith(prefix)) return false
        val target = Uri.parse(url)
        val base = Uri.parse(prefix)
        return base.host != null &&
            target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        val viewBinding: PushLayerWebviewBinding = getBinding()
        // This runs on every resume: the cache is cleared and caching is turned off, so each
        // resume fetches the page again.
        viewBinding.webView.clearCache(true)
        viewBinding.webView.setWebChromeClient(WebChromeClient())
        viewBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        viewBinding.webView.getSettings().setJavaScriptEnabled(true)
        viewBinding.webView.getSettings().setTextZoom(100)
        viewBinding.webView.setWebViewClient(PayboocWebViewClient(this))
        // The header map is added only when onCreate found the URL under the auth prefix.
        if (useAuthHeader) {
            viewBinding.webView.loadUrl(
                pushWebviewUrl,
                mapOf(
                    "AUTHORIZATION" to PayBoocInfo.getAuthorization()
                )
            )
        } else {
            viewBinding.webView.loadUrl(pushWebviewUrl)
        }
    }

    companion object {
        const val TAG = "PushLayerWebviewDialog"
        const val EXTRA_URL: String = "PUSH_WEBVIEW_URL"
        const val EXTRA_WCODE: String = "PUSH_WCODE"
        lateinit var pushWebviewUrl: String
        var useAuthHeader: Boolean = false
        lateinit var activity: Activity
        lateinit var currentUrl: String
    }
}
