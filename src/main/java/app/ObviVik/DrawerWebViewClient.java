/*
 * Drives the drawer's WebView by showing a progress indicator while a page loads and hiding it
 * when loading ends or fails. It also intercepts navigation by URL prefix and turns each
 * recognised prefix into an app action. Most actions are gated first on whether the user is
 * registered and then on whether a security card exists, and unregistered users without a card get
 * the registration guide. Prefixes are tested in order, so the first match wins.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;
import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.ObviVik.newly.comm.RaonHttpClient;
import app.ObviVik.newly.main.NavigationDrawerFragment2;
import kvp.jjy.ObviVik.newly.view.MispProgress;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

public class DrawerWebViewClient extends WebViewClient {
    public final NavigationDrawerFragment2 fragment;
    public DrawerWebViewClient(NavigationDrawerFragment2 fragment) { this.fragment = fragment; }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Exceptions from showing progress are logged and swallowed, so a failed indicator does
        // not break the load callback.
        try {
            MispProgress.show(this.fragment.getActivity(), true);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
    }
    @Override
    public void onPageFinished(WebView webView, String url) {
        try {
            MispProgress.dismiss();
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
    }

    /**
     * Progress is dismissed on a load error too; otherwise the indicator from onPageStarted would
     * stay up. Unlike the other two callbacks, this call is not wrapped in a try.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        MispProgress.dismiss();
    }

    @SuppressWarnings("deprecation") @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the app consumed the URL and the WebView must not load it itself.
        boolean handled;

        // A matching URL is loaded straight into the same view and counted as handled.
        if (url.startsWith(CryptoHelper.decode(""))) {
            view.loadUrl(url); handled = true;

        } else if (url.startsWith(HLCardInfo.decode(""))) {

            if (NavigationDrawerFragment2.isRegistered(fragment)) {
                // Rewrites the URL by replacing the matched prefix with another decoded prefix.
                // The substring starts at the prefix length, so everything after the prefix is
                // kept.
                String URL = CryptoHelper.decode("") + url.substring(HLCardInfo.decode("").length());
                fragment.launchApp(URL);

            } else {
                // An unregistered user who holds a security card gets a confirm/cancel dialog
                // instead of the launch.
                if (fragment.hasSecurityCard()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(CryptoHelper.decode(""));
                    builder.setMessage(HLCardInfo.decode(""));

                    builder.setPositiveButton(CryptoHelper.decode(""), new ConfirmDialogListener7(this))
                        .setNegativeButton(HLCardInfo.decode(""), new ExitCancelListener(this));

                    builder.show();
                } else { fragment.showRegisterGuide(); }
            }
            handled = true;

        } else if (url.startsWith(CryptoHelper.decode(""))) {

            String URL = HLCardInfo.decode("") + url.substring(CryptoHelper.decode("").length());
            fragment.launchApp(URL); handled = true;

        } else if (url.startsWith(HLCardInfo.decode(""))) {

            // Registered users see only a one-button dialog here; unregistered users go through
            // the same card check as the branch above.
            if (NavigationDrawerFragment2.isRegistered(fragment)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle(CryptoHelper.decode(""));
                builder.setMessage(HLCardInfo.decode(""));

                builder.setPositiveButton(CryptoHelper.decode(""), new NavigationDrawerClickListener(this));
                builder.show();

            } else {
                if (fragment.hasSecurityCard()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(HLCardInfo.decode(""));
                    builder.setMessage(CryptoHelper.decode(""));

                    builder.setPositiveButton(HLCardInfo.decode(""), new ConfirmActionClickListener(this))
                        .setNegativeButton(CryptoHelper.decode(""), new EmptyDialogClickListener(this));

                    builder.show();

                } else { fragment.showRegisterGuide(); }
            }

            handled = true;

        } else if (url.startsWith(HLCardInfo.decode(""))) {

            if (NavigationDrawerFragment2.isRegistered(fragment)) {
                if (fragment.hasSecurityCard()) {

                    // A registered user with a security card opens Securitycard for a result, with
                    // request code 11 and the selected card as an extra. Without a card,
                    // SaveServiceActivity opens instead.
                    Intent intent = new Intent(fragment.getActivity(), Securitycard.class);
                    intent.putExtra(CryptoHelper.decode(""), NavigationDrawerFragment2.getSelectedCard(fragment));

                    fragment.startActivityForResult(intent, 11);

                } else {
                    Intent intent = new Intent(fragment.getActivity(), SaveServiceActivity.class);
                    fragment.startActivity(intent);
                }

            } else {
                if (fragment.hasSecurityCard()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(HLCardInfo.decode(""));
                    builder.setMessage(CryptoHelper.decode(""));

                    builder.setPositiveButton(HLCardInfo.decode(""), new DialogDismissListener2(this))
                        .setNegativeButton(CryptoHelper.decode(""), new NoOpDialogListener(this));

                    builder.show();

                } else { fragment.showRegisterGuide(); }
            }
            handled = true;

        } else if (url.startsWith(HLCardInfo.decode(""))) {

            if (NavigationDrawerFragment2.isRegistered(fragment)) {
                // Picks the service URL and switches to a different one when the static
                // test-server flag is set.
                String URL = CryptoHelper.decode("");
                if (MispAndroid320.isTestServer) { URL = HLCardInfo.decode(""); }

                // Builds the parameter from the trimmed user id, encrypts it with the HTTP client,
                // then URL-encodes it. If the charset is unsupported, the exception is logged and
                // the unencoded ciphertext is used.
                String param = CryptoHelper.decode("") + NavigationDrawerFragment2.getMainActivity(fragment).getMispAndroid().getUserIdValue().trim();
                RaonHttpClient client = new RaonHttpClient(fragment.getActivity());
                String encParam = client.encryptValue(param);

                try {
                    encParam = URLEncoder.encode(encParam, HLCardInfo.decode(""));

                } catch (UnsupportedEncodingException e) { CommonUtil2.logException(e); }

                URL = URL + CryptoHelper.decode("") + encParam;

                HashMap<String, String> extraHeaders = new HashMap<>();
                // The same client that encrypted the parameter supplies the session key, which is
                // sent as an extra request header on the load.
                extraHeaders.put(HLCardInfo.decode(""), client.getSessionKey());
                NavigationDrawerFragment2.getWebView(fragment).loadUrl(URL, extraHeaders);
            } else { fragment.showRegisterGuide(); }

            handled = true;

        } else if (url.startsWith(CryptoHelper.decode(""))) {

            if (NavigationDrawerFragment2.isRegistered(fragment)) {
                Intent intent = new Intent(fragment.getActivity(), SaveServiceActivity.class);
                // Registered users open SaveServiceActivity with an integer extra of 10.
                intent.putExtra(HLCardInfo.decode(""), 10);
                fragment.startActivity(intent);

            } else { fragment.showRegisterGuide(); }
            handled = true;

        } else if (url.startsWith(CryptoHelper.decode(""))) {

            // Gravity 5 is Gravity.RIGHT, so this closes the right-hand drawer.
            NavigationDrawerFragment2.getDrawerLayout(fragment).closeDrawer(5);
            handled = true;

        } else { handled = false; }
        // Only URLs matching no prefix reach false, which leaves them to the WebView's default
        // loading.
        return handled;
    }
}
