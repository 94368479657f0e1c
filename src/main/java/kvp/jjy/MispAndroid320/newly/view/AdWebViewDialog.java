package kvp.jjy.MispAndroid320.newly.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import app.ObviVik.AdDialogCloseListener;
import app.ObviVik.CardMenuFragment;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;

/** The card menu's ad page for a card (its PIN code goes with the page); closing it keeps when it was closed. */
public class AdWebViewDialog extends Dialog {

	public final CardMenuFragment fragment;
	public final String url;
	public final String pinCode;

	public AdWebViewDialog(CardMenuFragment fragment, String url, String pinCode) {
		super(fragment.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		this.fragment = fragment;
		this.url = url;
		this.pinCode = pinCode;
	}

	public static Context getHostContext(AdWebViewDialog d) { return d.fragment.getActivity(); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_webview_dialog);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(LegacyServer.url(url) + (url.indexOf('?') < 0 ? "?" : "&") + "pin=" + android.net.Uri.encode(pinCode == null ? "" : pinCode));
		Button close = (Button) findViewById(R.id.btn_ok);
		close.setOnClickListener(new AdDialogCloseListener(this));
	}
}
