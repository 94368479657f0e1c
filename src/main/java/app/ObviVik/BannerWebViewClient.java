package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 인증서 복사 완료 화면의 배너: 배너 안의 링크는 브라우저로 연다.
 */
public class BannerWebViewClient extends WebViewClient {
    public final Activity activity;
    public final String homeUrl;

    public BannerWebViewClient(Activity activity, String homeUrl) {
        this.activity = activity;
        this.homeUrl = homeUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (homeUrl != null && homeUrl.equals(url)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
        return true;
    }
}
