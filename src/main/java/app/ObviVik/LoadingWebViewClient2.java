package app.ObviVik;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 팝업 안 웹뷰: 누른 주소도 같은 웹뷰에서 연다. */
public class LoadingWebViewClient2 extends WebViewClient {
    public final Context context;

    public LoadingWebViewClient2(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
