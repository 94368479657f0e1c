/*
 * Web view client for MispAndroid320. It shows the activity's progress dialog when one particular
 * resource loads and dismisses the dialog when a page finishes. URL loads are checked against
 * three prefixes in order: the first goes to processAppUrl, and the other two are opened through
 * an Intent started as a new task, with a toast if that fails. Any other URL returns false, so the
 * web view loads it itself.
 */
package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import kvp.jjy.ObviVik.newly.FDSThread;

public class MispWebViewClient3 extends WebViewClient {
    public final MispAndroid320 activity;

    public MispWebViewClient3(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        if (FDSThread.decodeXor("").equals(str)) {
            this.activity.progressDialog.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        boolean z = true;
        if (str.startsWith(AuthResult.xorDecode(""))) {
            this.activity.processAppUrl(str);
        } else if (str.startsWith(FDSThread.decodeXor(""))) {
            try {
                Intent intent = new Intent(AuthResult.xorDecode(""), Uri.parse(str));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
                intent.setFlags(268435456);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(MispAndroid320.getAppContext(this.activity), FDSThread.decodeXor(""), 0).show();
            }
        } else if (str.startsWith(AuthResult.xorDecode(""))) {
            try {
                Intent intent = new Intent(FDSThread.decodeXor(""), Uri.parse(str));
                intent.setFlags(268435456);
                this.activity.startActivity(intent);
            } catch (Exception e2) {
                Toast.makeText(MispAndroid320.getAppContext(this.activity), AuthResult.xorDecode(""), 0).show();
            }
        } else {
            // false lets the WebView load the URL itself; true means this client has handled it.
            z = false;
        }
        return z;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Called for every finished page, so dismiss may run even when the dialog was never shown.
        this.activity.progressDialog.dismiss();
    }
}
