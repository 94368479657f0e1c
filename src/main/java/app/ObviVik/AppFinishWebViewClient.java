/*
 * Routes links clicked in the web page shown by an AppFinishDialog. One exact URL closes the
 * dialog. Several URL prefixes are handed to other activities through intents started from the
 * dialog's owner context. Anything else falls back to the default WebView handling. The
 * page-start, page-finish and error callbacks only pass through to WebViewClient, and the checks
 * in shouldOverrideUrlLoading run top to bottom, so the first match wins.
 */
package app.ObviVik;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URISyntaxException;

import kvp.jjy.MispAndroid320.newly.view.AppFinishDialog;

public class AppFinishWebViewClient extends WebViewClient {

    /**
     * The dialog whose owner context launches every intent here, and which is dismissed on the
     * closing URL.
     */
    public final AppFinishDialog dialog;

    private AppFinishWebViewClient(final AppFinishDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Public constructor; the access argument is not read and only selects this overload, which
     * delegates to the private one.
     */
    public AppFinishWebViewClient(final AppFinishDialog dialog, ConstructorAccess access) {
        this(dialog);
    }

    @Override
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    }

    @Override
    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // This test is an exact equals match, not a prefix test, and it closes the dialog without
        // loading anything.
        if(TextDecoder.decode("").equals(url)){
            dialog.dismiss();
        }else if(url.startsWith(StringDecoder.decode(""))){
            final Intent intent = new Intent(TextDecoder.decode(""), Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from the owner context even when that
            // context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppFinishDialog.getOwnerContext(dialog).startActivity(intent);
        }else if(url.startsWith(StringDecoder.decode(""))){
            // Unlike the branch above, a failed start here is caught and reported with a short
            // toast instead of propagating out of the callback.
            try{
                final Intent intent = new Intent(TextDecoder.decode(""), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppFinishDialog.getOwnerContext(dialog).startActivity(intent);
            }catch(Exception e){
                Toast.makeText(AppFinishDialog.getOwnerContext(dialog), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        }else if(url.startsWith(TextDecoder.decode(""))){
            final Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppFinishDialog.getOwnerContext(dialog).startActivity(intent);
        }else if(url.startsWith(TextDecoder.decode(""))){
            // A URISyntaxException from parsing is swallowed, and the method still returns true,
            // so the WebView does not load the URL.
            try {
                // URI_INTENT_SCHEME parses the whole intent out of the URL; adding BROWSABLE and
                // clearing the component and selector limit it to activities that accept browsable
                // links rather than one named target.
                final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    AppFinishDialog.getOwnerContext(dialog).startActivity(intent);
                }catch (ActivityNotFoundException e) {
                    final Intent marketIntent = new Intent(StringDecoder.decode(""),
                            Uri.parse(new StringBuilder().insert(0,TextDecoder.decode("")).append(intent.getPackage()).toString()));
                    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppFinishDialog.getOwnerContext(dialog).startActivity(marketIntent);
                }
            } catch (URISyntaxException e) {
            }
        }else{
            if(url.startsWith(StringDecoder.decode(""))){
                try{
                    // The cut length comes from a separate decoded string, not from the one tested
                    // on the line above.
                    final String href = url.substring(TextDecoder.decode("").length());
                    final Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(href));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppFinishDialog.getOwnerContext(dialog).startActivity(intent);
                    // True marks the URL as handled; if building or starting the intent throws,
                    // the exception is logged and control falls through to the default handling.
                    return true;
                }catch(Exception e){
                    CommonUtil2.logException(e);
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
        // Every branch except the last reaches this point, so the WebView never loads those URLs
        // itself.
        return true;
    }
}
