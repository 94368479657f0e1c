package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class ProgressWebViewClient2 extends WebViewClient {
    public final WebViewActivity activity;

    private ProgressWebViewClient2(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    public ProgressWebViewClient2(WebViewActivity activity, WebViewActivityAccess access) {
        this(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(RemoteRequestThread.decodeXor(""))) {
            view.loadUrl(url);
        } else if (url.startsWith(CardViewFactory.xorDecode(""))) {
            try {
                Intent intent = new Intent(
                        RemoteRequestThread.decodeXor(""),
                        Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(),
                        CardViewFactory.xorDecode(""),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith(RemoteRequestThread.decodeXor(""))) {
            try {
                Intent intent = new Intent(
                        CardViewFactory.xorDecode(""),
                        Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(),
                        RemoteRequestThread.decodeXor(""),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith(CardViewFactory.xorDecode(""))) {
            Intent intent = new Intent(
                    RemoteRequestThread.decodeXor(""),
                    Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            if (WebViewActivity.getLoadingDialog(activity) != null
                    && !WebViewActivity.getLoadingDialog(activity).isShowing()) {
                WebViewActivity.getLoadingDialog(activity).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            WebViewActivity.getLoadingDialog(activity).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        Toast.makeText(WebViewActivity.getContext(activity),
                new StringBuilder().insert(0,CardViewFactory.xorDecode("")).append(
                        description).toString(),
                Toast.LENGTH_SHORT).show();
    }

}
