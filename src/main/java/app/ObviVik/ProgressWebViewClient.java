/*
 * Keeps page navigation inside the given WebView and ties the indicator from PopupDialog.getHelper
 * to loading. The indicator is shown when a resource loads and dismissed when the page finishes.
 * Exceptions from the indicator are caught, so they never interrupt loading.
 */
package app.ObviVik;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProgressWebViewClient extends WebViewClient {

    public final PopupDialog owner;
    public final CardInputFragment listener;

    public ProgressWebViewClient(PopupDialog owner, CardInputFragment listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps links from leaving this
        // WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            if (PopupDialog.getHelper(this.owner) != null) {
                // onLoadResource fires once per resource, so the isShowing check avoids calling
                // show again while the indicator is already up.
                if (!PopupDialog.getHelper(this.owner).isShowing()) {
                    PopupDialog.getHelper(this.owner).show();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // This call has no null check; a missing helper throws here and the exception is
            // caught, so there is simply nothing to dismiss.
            PopupDialog.getHelper(this.owner).dismiss();
        } catch (Exception e) {
        }
    }
}
