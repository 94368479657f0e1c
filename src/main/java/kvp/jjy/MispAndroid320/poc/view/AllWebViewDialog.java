/*
 * Shows a web page inside a dialog and routes the custom-scheme links that the page navigates to.
 * The dialog is either window-sized or full-screen with a translucent theme. The constructors only
 * store the activity, URL, optional request headers and flags. onCreate builds the WebView, writes
 * the token cookie and loads the URL, so those values must be set before the dialog is shown.
 * Navigation goes through the nested MyWebViewClient, which uses the dialog's activity and
 * closeOnBack flag to close the dialog, launch other apps or open a further full-screen dialog.
 */
package kvp.jjy.MispAndroid320.poc.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.bridge.PayboocWebChromeClient;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;

import unnamed.AppLogger;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;
import android.widget.Toast;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

public class AllWebViewDialog extends Dialog{
    FragmentActivity activity;
    public WebView webView;
    private String url = "";
    public RelativeLayout rootLayout;
    private boolean fullScreen = false;
    /**
     * Created during field initialization with this dialog, so the client can dismiss the dialog
     * and reach its activity and closeOnBack flag. It is the same client that onCreate attaches to
     * the WebView.
     */
    public MyWebViewClient webViewClient = new MyWebViewClient(this);

    boolean closeOnBack = false;
    public HashMap<String, String> headers;

    /**
     * Uses the default dialog theme and leaves headers null and closeOnBack false. Only the other
     * constructors apply the full-screen translucent theme.
     */
    public AllWebViewDialog(final FragmentActivity activity, String url){
        super(activity);
        this.activity = activity;
        this.url = url;
        fullScreen = false;

    }

    public AllWebViewDialog(final FragmentActivity activity, String url, boolean fullScreen) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.url = url;
        this.fullScreen = fullScreen;

    }

    public AllWebViewDialog(final FragmentActivity activity, String url, HashMap<String, String> headers, boolean fullScreen) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.url = url;
        this.headers = headers;
        this.fullScreen = fullScreen;
        AppLogger.debug("DEFAULT", "AllWebViewDialog url: " + url);
    }

    /**
     * The boxed closeOnBack is unboxed when it is stored, so passing null throws a
     * NullPointerException here.
     */
    public AllWebViewDialog(final FragmentActivity activity, String url, HashMap<String, String> headers, boolean fullScreen, Boolean closeOnBack) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.url = url;
        this.headers = headers;
        this.fullScreen = fullScreen;
        this.closeOnBack = closeOnBack;
        AppLogger.debug("DEFAULT", "AllWebViewDialog url: " + url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.info("DEFAULT", "onCreate()");
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before any content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.all_webview_dialog);

        webView = (WebView) findViewById(R.id.webView);
        // Only full-screen mode replaces the inflated layout parameters so the view fills its
        // parent. Otherwise the sizes from the layout file stay as they are.
        if (fullScreen) {
            webView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The cache is wiped each time the dialog is created, and the cache mode set below keeps
        // new responses from being served from it either.
        webView.clearCache(true);
        webView.setWebChromeClient(new PayboocWebChromeClient(activity));
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);    //캐시 미사용
        webView.getSettings().setJavaScriptEnabled(true);                                        //자바스크립트 사용 설정

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setTextZoom(100);                                                //100% 사이즈로 고정
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        Log.d("test", "seo test Cookie : " + CookieManager.getInstance().getCookie(url));
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // The token cookie is written before loadUrl so that the first request to the cookie URL
        // already carries it. The login token is used when it is present; otherwise the session
        // token fills the same cookie name.
        if(PayBoocInfo.INSTANCE.getLoginToken().equals("")){
            CookieManager.getInstance().setCookie(RfConstants.INSTANCE.getCookieUrl(), "X-login-token=" + PayBoocInfo.INSTANCE.getSessionToken());
        } else {
            CookieManager.getInstance().setCookie(RfConstants.INSTANCE.getCookieUrl(), "X-login-token=" + PayBoocInfo.INSTANCE.getLoginToken());
        }
        Log.d("test", "seo test Cookie : " + CookieManager.getInstance().getCookie(url));
        // headers is still null when the dialog was built with either of the first two
        // constructors.
        webView.loadUrl(url, headers);

    }

    /**
     * Decides for each navigation whether the dialog handles it. Returning true stops the WebView
     * from loading the URL, while delegating to the base client lets the page load normally.
     */
    public static class MyWebViewClient extends WebViewClient {

        public final AllWebViewDialog dialog;

        MyWebViewClient(AllWebViewDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            AppLogger.debug("DEFAULT", "AllWebViewDialog MyWebViewClient url: " + url);
            AppLogger.debug("DEFAULT", "AllWebViewDialog MyWebViewClient url: " + webView.getUrl());
            // Pass-through URLs are checked first, so they load normally even if they would also
            // match a scheme below.
            if (Utilities.INSTANCE.isPassThroughUrl(url)) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
            if ("close://".equals(url) && this.dialog.closeOnBack) {
                this.dialog.activity.onBackPressed();
            }
            if ("close://".equals(url) || "app://comm=close".startsWith(url)) {
                this.dialog.dismiss();
                return true;
            } else if (url.startsWith("app://menu=back_main")) {
                this.dialog.dismiss();
                return true;
            } else {
                // If starting the store activity fails, a toast is shown. The URL is consumed
                // either way.
                if (url.startsWith("market:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.dialog.activity.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Toast.makeText(this.dialog.activity, "구글 Play스토어가 설치되어있는지 확인해주십시오.", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if (url.startsWith("tel:")) {
                    // A missing dialer is only logged. The tel: URL is still consumed, so the
                    // WebView never tries to load it.
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.dialog.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        AppLogger.error("DEFAULT", "Exception", e);
                    }
                    return true;
                } else if (url.startsWith("intent")) {
                    Utilities.INSTANCE.handleIntentUrl(this.dialog.activity, url, "");
                    return true;
                } else {
                    if (url.startsWith("openfullwebview://")) {
                        try {
                            String substring = url.substring(18);
                            AllWebViewDialog fullDialog = new AllWebViewDialog(this.dialog.activity, substring, true);
                            fullDialog.show();
                            return true;
                        } catch (Exception e2) {
                            AppLogger.error("DEFAULT", "Exception", e2);
                        }
                    } else if (url.startsWith("openbrowser://")) {
                        try {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url.substring(14)));
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.dialog.activity.startActivity(intent2);
                            return true;
                        } catch (Exception e3) {
                            AppLogger.error("DEFAULT", "Exception", e3);
                        }
                    } else if (url.startsWith("app://join=reqSMSAuthNo")) {
                        AppLogger.info("DEFAULT", "url : " + url);
                        return true;
                    } else if (url.startsWith("app://join=closeSMSAuthNo")) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
        }
    }
}
