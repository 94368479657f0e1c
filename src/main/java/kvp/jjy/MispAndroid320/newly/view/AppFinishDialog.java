package kvp.jjy.MispAndroid320.newly.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import app.ObviVik.AppFinishClickListener;
import app.ObviVik.AppFinishWebViewClient;
import app.ObviVik.ConstructorAccess;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;

/** Asks before the app closes, with the closing page of the server above the buttons. */
public class AppFinishDialog extends Dialog {

	public final Activity owner;

	public AppFinishDialog(Activity owner) {
		super(owner, android.R.style.Theme_Translucent_NoTitleBar);
		this.owner = owner;
	}

	public static Context getOwnerContext(AppFinishDialog d) { return d.owner; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_finish_dialog);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new AppFinishWebViewClient(this, new ConstructorAccess()));
		webView.loadUrl(LegacyServer.url("/app/finish"));
		AppFinishClickListener buttons = new AppFinishClickListener(this);
		findViewById(R.id.btn_check).setOnClickListener(buttons);
		findViewById(R.id.btn_cancel).setOnClickListener(buttons);
	}
}
