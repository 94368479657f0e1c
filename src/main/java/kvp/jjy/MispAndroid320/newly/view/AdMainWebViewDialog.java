package kvp.jjy.MispAndroid320.newly.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import app.ObviVik.AdDialogClickListener;
import app.ObviVik.AdWebViewClient3;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;
import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;

/** The main card's ad page over the card menu: its button goes to what the ad offers. */
public class AdMainWebViewDialog extends Dialog {

	public final MainMenuActivity host;
	public final CustomProgressDialog progressDialog;

	public AdMainWebViewDialog(MainMenuActivity host) {
		super(host, android.R.style.Theme_Translucent_NoTitleBar);
		this.host = host;
		this.progressDialog = new CustomProgressDialog(host);
	}

	public static MainMenuActivity getHost(AdMainWebViewDialog d) { return d.host; }
	public static Context getContext(AdMainWebViewDialog d) { return d.host; }
	public static CustomProgressDialog getProgressDialog(AdMainWebViewDialog d) { return d.progressDialog; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_webview_dialog);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AdWebViewClient3(this));
		webView.loadUrl(LegacyServer.url("/ad/main"));
		Button go = (Button) findViewById(R.id.btn_ok);
		go.setOnClickListener(new AdDialogClickListener(this));
	}

	/** A link of the ad that leaves the app. */
	public void openExternalUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		host.startActivity(intent);
		dismiss();
	}
}
