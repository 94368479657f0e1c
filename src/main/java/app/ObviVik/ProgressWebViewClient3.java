/*
 * WebViewClient that ties the activity's progress dialog to page loading. The dialog is shown when
 * the watched URL loads as a resource and dismissed when any page finishes.
 */
package app.ObviVik;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProgressWebViewClient3 extends WebViewClient {

    public final MispAndroid320 activity;
    public final String loadUrl;

    public ProgressWebViewClient3(MispAndroid320 activity, String loadUrl) {
        this.activity = activity;
        this.loadUrl = loadUrl;
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        // An exact String match is required, so the same URL with a different query or fragment
        // does not show the dialog.
        if (loadUrl.equals(str))
            activity.progressDialog.show();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // Dismisses whether or not onLoadResource showed the dialog for this page.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
    }
}
