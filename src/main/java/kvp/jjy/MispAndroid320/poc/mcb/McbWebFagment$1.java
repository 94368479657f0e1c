package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.poc.callback.EventCallback;

import unnamed.AppLogger;

/**
 * Hardware back follows the same order as the left title button: the page's back handler first,
 * otherwise close.
 */
public class McbWebFagment$1 implements EventCallback {
    public final McbWebFagment fragment;

    public McbWebFagment$1(McbWebFagment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int keyCode, Object value) {
        AppLogger.d("McbWebFagment", "onKeyBackPressEvent ");
        // A missing client or WebView closes the screen directly.
        if (this.fragment.webViewClient == null || this.fragment.webView == null) {
            this.fragment.closeScreen();
        } else if (this.fragment.webViewClient.hasBackPressHandler()) {
            this.fragment.webView.loadUrl("javascript:commIfScript.onBackPressed()");
            this.fragment.webViewClient.resetBackPressHandler();
            AppLogger.d("McbWebFagment", "javascript:commIfScript.onBackPressed() ");
        } else {
            this.fragment.closeScreen();
        }
    }
}
