package core;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.quataza.paybooctrendv.utils.PbTvContViewer;

// 페이지의 alert() 를 토스트로 보여 준다.
public class WebChromeHandler extends WebChromeClient {
    private final PbTvContViewer view;

    public WebChromeHandler(PbTvContViewer view) {
        this.view = view;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        Toast.makeText(view.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        result.confirm();
        return true;
    }
}
