package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class AppWebViewClient extends WebViewClient {
    public final MispAndroid320 activity;

    @Override
    public void onLoadResource(WebView webView, String str) {
    }

    private AppWebViewClient(MispAndroid320 activity) {
        this.activity = activity;
    }

    public AppWebViewClient(MispAndroid320 activity, TimeoutTimer5 timeoutTimer5) {
        this(activity);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        Toast.makeText(MispAndroid320.contextOf(this.activity), new StringBuilder().insert(0, MessageDialog.decode("")).append(str).toString(), 0).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        boolean result = true;
        if (str.startsWith(MessageDialog.decode(""))) {
            Intent intent = new Intent(FingerprintHelper.xorDecode(""), Uri.parse(str));
            intent.setFlags(268435456);
            this.activity.startActivity(intent);
        } else if (str.startsWith(MessageDialog.decode(""))) {
            try {
                Intent intent2 = new Intent(FingerprintHelper.xorDecode(""), Uri.parse(str));
                intent2.setFlags(268435456);
                this.activity.startActivity(intent2);
            } catch (Exception ignored) {
                Toast.makeText(MispAndroid320.contextOf(this.activity), MessageDialog.decode(""), 0).show();
            }
        } else if (str.startsWith(FingerprintHelper.xorDecode(""))) {
            try {
                Intent intent3;
                intent3 = new Intent(MessageDialog.decode(""), Uri.parse(str));
                intent3.setFlags(268435456);
                this.activity.startActivity(intent3);
            } catch (Exception ignored) {
                Toast.makeText(MispAndroid320.contextOf(this.activity), FingerprintHelper.xorDecode(""), 0).show();
            }
        } else {
            result = false;
        }
        return result;
    }
}
