package core;

import android.webkit.JavascriptInterface;

import com.quataza.paybooctrendv.utils.PbTvContViewer;

/**
 * 페이지 → 앱 (window.webToApp). Calls arrive on the WebView's thread and are handed to the UI thread.
 */
public class WebAppBridge {
    private final PbTvContViewer view;

    public WebAppBridge(PbTvContViewer view) {
        this.view = view;
    }

    // 콘텐츠 (youtube, blog ...) 를 팝업 WebView 에 연다.
    @JavascriptInterface
    public void openContents(final String pageType, final String url, final String urlId) {
        view.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                view.pageType = pageType;
                view.contentsUrl = url;
                view.contentsUrlId = urlId;
                view.showPopup(true);
                view.popupWebView.loadUrl(url);
            }
        });
    }

    // PIP 창에 띄울 페이지
    @JavascriptInterface
    public void setPipContents(String baseUrl, String pageUrl, String html) {
        view.pipBaseUrl = baseUrl;
        view.pipPageUrl = pageUrl;
        view.htmlData = html;
    }

    @JavascriptInterface
    public void close() {
        view.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                view.finish();
            }
        });
    }
}
