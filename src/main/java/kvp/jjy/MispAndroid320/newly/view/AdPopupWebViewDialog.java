package kvp.jjy.MispAndroid320.newly.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.ObviVik.AdDialogDismissListener;
import app.ObviVik.AdWebViewClient2;
import app.ObviVik.BridgeDismissRunnable;
import app.ObviVik.JsDialogChromeClient;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;
import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;

/** A popup page (type 1: a plain page; other types: pages whose app links the popup handles), with a bridge to close it. */
public class AdPopupWebViewDialog extends Dialog {

	/** What the popup's page calls (window bridge): close the popup for an action. */
	public class AndroidBridge {
		public final AdPopupWebViewDialog dialog = AdPopupWebViewDialog.this;

		@JavascriptInterface
		public void close(String action) {
			host.runOnUiThread(new BridgeDismissRunnable(this, action == null ? "" : action));
		}
	}

	public final MainMenuActivity host;
	public final int dialogType;
	public final String title;
	public final String url;
	public final CustomProgressDialog progressDialog;

	public AdPopupWebViewDialog(MainMenuActivity host, int dialogType, String title, String url) {
		super(host, android.R.style.Theme_Translucent_NoTitleBar);
		this.host = host;
		this.dialogType = dialogType;
		this.title = title;
		this.url = url;
		this.progressDialog = new CustomProgressDialog(host);
	}

	public static AdPopupWebViewDialog getSelf(AdPopupWebViewDialog d) { return d; }
	public static AdPopupWebViewDialog getPopupDialog(AdPopupWebViewDialog d) { return d; }
	public static Context getContext(AdPopupWebViewDialog d) { return d.host; }
	public static CustomProgressDialog getProgressDialog(AdPopupWebViewDialog d) { return d.progressDialog; }
	public static int getDialogType(AdPopupWebViewDialog d) { return d.dialogType; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_webview_dialog);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AdWebViewClient2(this, url));
		webView.setWebChromeClient(new JsDialogChromeClient(this, host));
		webView.addJavascriptInterface(new AndroidBridge(), "AndroidBridge");
		webView.loadUrl(LegacyServer.url(url));
		Button close = (Button) findViewById(R.id.btn_ok);
		close.setOnClickListener(new AdDialogDismissListener(this));
	}

	/** A link of the page that leaves the app. */
	public void openExternalUrl(String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		host.startActivity(intent);
		dismiss();
	}
}
