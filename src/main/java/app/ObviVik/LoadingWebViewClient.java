/*
 * Ties the activity's loading dialog to a WebView: the dialog shows when a loaded resource matches
 * the stored URL and is dismissed whenever any page finishes.
 */
package app.ObviVik;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoadingWebViewClient extends WebViewClient {
  public final MispAndroid320 activity;
  
  public final String loadingUrl;
  
  public LoadingWebViewClient(MispAndroid320 paramObviVik, String paramString) {
    this.activity = paramObviVik;
    this.loadingUrl = paramString;
  }
  
  @Override
  public void onLoadResource(WebView paramWebView, String paramString) {
    // Matching is exact string equality, so a URL differing only by query or trailing slash does
    // not show the dialog.
    if (this.loadingUrl.equals(paramString))
      this.activity.loadingDialog.show(); 
  }
  
  @Override
  public void onPageFinished(WebView paramWebView, String paramString) {
    this.activity.loadingDialog.dismiss();
  }
  
  @Override
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {}
}
