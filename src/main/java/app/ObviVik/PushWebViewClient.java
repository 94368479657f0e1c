/*
 * WebView client for PushDialogActivity that launches links matching known prefixes as new-task
 * intents instead of loading them inline, and closes the activity on one load error.
 * shouldOverrideUrlLoading tests the URL against a chain of prefixes. Each matching branch starts
 * an activity and returns true; a URL that matches none returns false, so the WebView loads it
 * itself. Some branches catch launch failures and show a toast. The last branch parses
 * intent-style URIs and, when no app handles one, opens a URL built from the intent's package.
 */
package app.ObviVik;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URISyntaxException;

import kvp.jjy.MispAndroid320.GCM.PushDialogActivity;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

// Push 웹 클라이언트
public class PushWebViewClient extends WebViewClient {

    /**
     * Reached only through the public two-argument constructor, which forwards the activity and
     * ignores its PushDialogClickListener2 argument.
     */
    private PushWebViewClient(final PushDialogActivity activity) {
        this.activity = activity;
    }

    /* synthetic */ public PushWebViewClient(final PushDialogActivity activity,
                                      final PushDialogClickListener2 unused) {
        this(activity);
    }

    @Override
    public void onLoadResource(final WebView view, final String url) {
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
    }

    @Override
    public void onReceivedError(final WebView webView, final int errorCode,
                                final String description, final String failingUrl) {
        // -12 is WebViewClient.ERROR_BAD_URL; a load failing that way finishes the whole activity
        // instead of showing an error page.
        if (errorCode == -12) {
            this.activity.finish();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Prefixes are tested in order and the first match wins, so a URL matching two prefixes
        // takes the earlier branch. Flag 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        if (url
                .startsWith(TransKeyFullView.xorString(""))) {
            // This branch has no catch, so a failed launch propagates out of the callback.
            Intent intent = new Intent(CardViewBuilder.decodeXor(""),
                    Uri.parse(url));
            intent.setFlags(268435456);
            this.activity.startActivity(intent);
            return true;
        } else if (url.startsWith(TransKeyFullView
                .xorString(""))) {
            try {
                Intent intent2 = new Intent(CardViewBuilder.decodeXor(""),
                        Uri.parse(url));
                intent2.setFlags(268435456);
                this.activity.startActivity(intent2);
                return true;
            } catch (Exception e) {
                // Toast duration 0 is LENGTH_SHORT. Returning true after a failed launch still
                // keeps the WebView from loading the URL.
                Toast.makeText(this.activity.getApplicationContext(),
                        TransKeyFullView.xorString(""), 0)
                        .show();
                return true;
            }
        } else {
            if (url
                    .startsWith(CardViewBuilder.decodeXor(""))) {
                try {
                    Intent intent3 = new Intent(TransKeyFullView
                            .xorString(""), Uri.parse(url));
                    intent3.setFlags(268435456);
                    this.activity.startActivity(intent3);
                    return true;
                } catch (Exception e2) {
                    Toast.makeText(this.activity.getApplicationContext(),
                            CardViewBuilder.decodeXor(""), 0)
                            .show();
                    return true;
                }
            } else if (url.startsWith(TransKeyFullView
                    .xorString(""))) {
                Uri targetUri = Uri
                        .parse(url);
                Intent intent4 = new Intent(CardViewBuilder.decodeXor(""),
                        targetUri);
                intent4.setFlags(268435456);
                this.activity.startActivity(intent4);
                return true;
            } else if (url.startsWith(TransKeyFullView
                    .xorString(""))) {
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, so the URL is parsed as an intent URI.
                    // Adding CATEGORY_BROWSABLE and clearing the component and selector lets only
                    // the action, data and categories decide which app handles it.
                    Intent intent5 = Intent.parseUri(url, 1);
                    intent5.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent5.setComponent(null);
                    intent5.setSelector(null);
                    intent5.setFlags(268435456);
                    try {
                        this.activity.startActivity(intent5);
                        return true;
                    } catch (ActivityNotFoundException e3) {
                        // 실행할 앱이 없으면 패키지 이름으로 대체 주소를 연다
                        Uri fallbackUri = Uri.parse(TransKeyFullView
                                .xorString("")
                                + intent5.getPackage());
                        // If the intent named no package, getPackage returns null and the text
                        // null is appended. This fallback launch is not guarded, so its failure
                        // propagates.
                        Intent intent6 = new Intent(CardViewBuilder.decodeXor(""),
                                fallbackUri);
                        intent6.setFlags(268435456);
                        this.activity.startActivity(intent6);
                        return true;
                    }
                } catch (URISyntaxException e4) {
                    // A malformed intent URI is still reported as handled, so the WebView does not
                    // try to load it.
                    return true;
                }
            } else {
                // Any other URL is left to the WebView to load normally.
                return false;
            }
        }
    }

    public final PushDialogActivity activity;
}
