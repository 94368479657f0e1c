package app.ObviVik;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

/**
 * Web client for the offline payment guide dialog. URLs starting with one decoded prefix are
 * loaded in the same web view, and one exact decoded URL closes the dialog. All others fall back
 * to default WebViewClient handling.
 */
public class UrlOverrideClient extends WebViewClient
{

    public final OfflinePaymentGuideDialog owner;

    public UrlOverrideClient(OfflinePaymentGuideDialog offlinePaymentGuideDialog)
    {
        owner = offlinePaymentGuideDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if(s.startsWith(ResourceText2.decode("")))
        {
            webview.loadUrl(s);
            return true;
        }
        // Exact match only; any URL differing from this constant, even by a query string, takes
        // the default path.
        if(!MyWebViewDialog.xorDecodeAlt("").equals(s))
            return super.shouldOverrideUrlLoading(webview, s);
        owner.dismiss();
        return true;
    }
}
