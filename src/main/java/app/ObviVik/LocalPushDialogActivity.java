/*
 * Shows a local push dialog. onCreate reads a page URL, push data and a title URL from the
 * launching Intent's extras, then initViews loads the two URLs into two WebViews. It also hides
 * the call button and message text and hands this activity to the listeners of the x, check and
 * close buttons.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class LocalPushDialogActivity extends Activity {
	private String webUrl 	= "";
	private String pushData = "";
	private String titleUrl = "";
	
	/**
	 * Static accessor for the private field of the given instance; it returns "" until onCreate
	 * has run.
	 */
	public static String getPushData(LocalPushDialogActivity activity){
		return activity.pushData;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getExtras() returns null when the Intent carries no extras, and the getString call then
		// throws NullPointerException.
		this.webUrl		= this.getIntent().getExtras().getString(ActivityHelper.xorString(""));
		this.pushData	= this.getIntent().getExtras().getString(RecognitionManager.xorDecode(""));
		this.titleUrl 	= this.getIntent().getExtras().getString(ActivityHelper.xorString(""));
		
		initViews();
	}
	
	/**
	 * Must run after onCreate has set the fields, because it loads webUrl and titleUrl. The main
	 * WebView gets JavaScript, DOM storage, automatic window opening and geolocation, and
	 * LoadingWebViewClient2 receives the application context.
	 */
	public void initViews() {
		
		setContentView(R.layout.push_dialog_local);
		
		TextView tv_msg 	= (TextView)this.findViewById(R.id.tv_push_dialog_msg);
        
		WebView webView 	= (WebView)this.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings(); 
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new LoadingWebViewClient2(this.getApplicationContext()));
        
        ImageView iv_x 	 = (ImageView)this.findViewById(R.id.btn_push_dialog_x);
        ImageView iv_ch	 = (ImageView)this.findViewById(R.id.btn_push_dialog_check);
        ImageView iv_call = (ImageView)this.findViewById(R.id.btn_push_dialog_call);
        ImageView iv_close = (ImageView)this.findViewById(R.id.btn_push_dialog_close);
        
        webView.loadUrl(this.webUrl);
        webView.setVisibility(View.VISIBLE);
        
        // The title WebView keeps default settings, so JavaScript stays off for it.
        WebView titleWebView = (WebView)this.findViewById( R.id.webView_title );
        titleWebView.loadUrl(this.titleUrl);
        
        // The call button is hidden and gets no listener; only the x, check and close buttons are
        // wired.
        iv_call.setVisibility(View.GONE);
        tv_msg.setVisibility(View.GONE);
        
        
        iv_x.setOnClickListener(new CloseClickListener4(this));
        iv_ch.setOnClickListener(new LocalPushActionListener(this));
        iv_close.setOnClickListener(new LocalPushCloseListener(this));
	}
}
