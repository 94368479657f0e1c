package com.quataza.paybooctrendv.utils;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 문의하기: 보고 있던 콘텐츠 ("contents_url", "contents_url_id") 에 대한 문의 페이지.
 */
public class PbTvContact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        Uri.Builder url = Uri.parse(System.getProperty("quataza.media.url", "http://127.0.0.1:18981/")).buildUpon()
                .appendPath("contact");
        String contentsUrl = getIntent().getStringExtra("contents_url");
        String contentsUrlId = getIntent().getStringExtra("contents_url_id");
        if (contentsUrl != null) {
            url.appendQueryParameter("contents_url", contentsUrl);
        }
        if (contentsUrlId != null) {
            url.appendQueryParameter("contents_url_id", contentsUrlId);
        }
        webView.loadUrl(url.build().toString());
    }
}
