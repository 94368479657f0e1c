package core;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quataza.paybooctrendv.utils.PbTvContViewer;

// 팝업 WebView: http(s) 는 팝업 안에서 열고, 그 밖의 주소 (intent:, market: ...) 는 다른 앱에 넘긴다.
public class WebNavigationClient extends WebViewClient {
    private final PbTvContViewer view;

    public WebNavigationClient(PbTvContViewer view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        try {
            view.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
        return true;
    }
}
