/*
 * Drives the ad dialog's WebView. It shows the dialog's progress dialog when one particular
 * resource loads, and dismisses it once any page finishes. It also routes URLs by prefix: one
 * prefix goes to the dialog's openExternalUrl, and two others become intents started from the
 * dialog's context. Every other URL returns false, so the WebView loads it itself. Load errors get
 * no handling here.
 */
package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.view.AdMainWebViewDialog;

public class AdWebViewClient3 extends WebViewClient {
    public final AdMainWebViewDialog dialog;

    public AdWebViewClient3(AdMainWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Only an exact match with the decoded URL shows the progress dialog, yet onPageFinished
        // dismisses it after any page, shown or not.
        if (CryptoHelper.decodeString("").equals(url)) {
            AdMainWebViewDialog.getProgressDialog(dialog).show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AdMainWebViewDialog.getProgressDialog(dialog).dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Prefixes are tested in order and the first match wins; returning true keeps the WebView
        // from loading the URL itself.
        if (url.startsWith(StringDecoder.decode(""))) {
            dialog.openExternalUrl(url);
            return true;
        }
        if (url.startsWith(CryptoHelper.decodeString(""))) {
            try {
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                // 268435456 is the bit value of Intent.FLAG_ACTIVITY_NEW_TASK, so the target
                // activity starts in its own task.
                intent.setFlags(268435456);
                AdMainWebViewDialog.getContext(dialog).startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(AdMainWebViewDialog.getContext(dialog),
                        CryptoHelper.decodeString(""), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            try {
                Intent intent = new Intent(CryptoHelper.decodeString(""), Uri.parse(url));
                intent.setFlags(268435456);
                AdMainWebViewDialog.getContext(dialog).startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(AdMainWebViewDialog.getContext(dialog),
                        StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
