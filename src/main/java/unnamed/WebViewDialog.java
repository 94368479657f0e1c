package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.R;

/**
 * 제목줄과 웹 페이지를 보여 주는 전체 화면 창(약관 보기). 레이아웃은 relativeLayout_title(tv_title, btn_left,
 * btn_right)과 webview 를 가져야 한다. 제목줄의 버튼은 창을 닫는다.
 */
public class WebViewDialog extends Dialog {
    private final int layoutRes;
    private final HashMap<String, String> headers;
    private String dialogTitle = "";
    private String url = "";

    public WebViewDialog(Activity activity, int layoutRes, HashMap<String, String> headers, boolean fullScreen) {
        super(activity, fullScreen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Light_NoTitleBar);
        this.layoutRes = layoutRes;
        this.headers = headers;
    }

    public void setDialogTitle(String title) {
        this.dialogTitle = title == null ? "" : title;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        ((TextView) findViewById(R.id.tv_title)).setText(dialogTitle);
        findViewById(R.id.btn_left).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_right).setOnClickListener(v -> dismiss());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        if (headers == null) webView.loadUrl(url);
        else webView.loadUrl(url, headers);
    }
}
