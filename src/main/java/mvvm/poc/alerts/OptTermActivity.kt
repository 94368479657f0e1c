package mvvm.poc.alerts

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import mvvm.tools.view.TitleView

/**
 * The terms page of a service (extra SERVICE_TYPE, such as "useTermDetail") under a title bar.
 */
class OptTermActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val title = TitleView(this)
        val webView = WebView(this)
        root.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        root.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        setContentView(root)
        title.setTitleText(getString(R.string.opt_term_title))
        title.setLeftButtonClickListener { finish() }
        webView.webViewClient = WebViewClient()
        val serviceType = intent.getStringExtra(EXTRA_SERVICE_TYPE) ?: DEFAULT_SERVICE_TYPE
        webView.loadUrl(RfConstants.getTermsBaseUrl() + getString(R.string.url_opt_term_page, serviceType))
    }

    companion object {
        const val EXTRA_SERVICE_TYPE = "SERVICE_TYPE"
        const val DEFAULT_SERVICE_TYPE = "useTermDetail"
    }
}
