/*
 * Shows a web page from the launching Intent in a WebView under a custom title bar. onCreate reads
 * the type, URL, title and post data extras, sends the post data as the value of one request
 * header, and loads the URL once the client and settings are in place. Because displayMode is
 * initialised to MODE_TITLED, onCreate takes the title-bar branch and gets a close image on the
 * right, whose click finishes the activity. setupTitleBar shows either the title text or a logo
 * picked by dialogType.
 */
package kvp.jjy.ObviVik.GCM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kvp.jjy.ObviVik.R;
import app.ObviVik.CommonUtil2;
import app.ObviVik.DetailWebViewClient;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import kvp.jjy.ObviVik.newly.view.MispProgress;

/**
 * Implements OnClickListener so it can be passed as the listener for its own title-bar and OK
 * buttons.
 */
public class PushMsgDetailWebViewDialog extends Activity implements View.OnClickListener {
	private String dialogType = "";
	private final int requestCode = -1;
	private Context context;
	
	/**
	 * Chooses between the custom title bar with image buttons (MODE_TITLED) and the plain window
	 * title with a visible OK button (MODE_WEB).
	 */
	private int displayMode = MODE_TITLED;
	
	public DetailWebViewClient webViewClient;

	public static final int MODE_WEB = 0;
	public static final int MODE_TITLED = 1;
	
	/**
	 * The client is built in the constructor with this activity, so it exists before onCreate
	 * assigns it to the WebView.
	 */
	public PushMsgDetailWebViewDialog() {
		webViewClient = new DetailWebViewClient(this, null);
	}

	public static Context getContext(PushMsgDetailWebViewDialog pushMsgDetailWebViewDialog) {
		return pushMsgDetailWebViewDialog.context;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept for the static getContext accessor.
		context = this;
		
		Intent intent = getIntent();
		String type = intent.getStringExtra(MispProgress.decode(""));
		String url = intent.getStringExtra(TransKeyFullView.xorString(""));
		String title = intent.getStringExtra(MispProgress.decode(""));
		String postData = intent.getStringExtra(TransKeyFullView.xorString(""));
		// The post data extra becomes the value of one header. If that extra is missing, the
		// header value is null.
		HashMap<String, String> headerMap = new HashMap<String, String>();
		headerMap.put(MispProgress.decode(""), postData);
		// Stored before setupTitleBar runs, because that method reads dialogType to pick a logo.
		this.dialogType = type;
		
		setContentView(R.layout.webviewdialog_newly);
				
		Button btnOK = (Button)findViewById(R.id.btn_ok);
		// Hidden by default. Only the MODE_WEB branch makes the OK button visible.
		btnOK.setVisibility(View.GONE);
		
		WebView webView = (WebView)findViewById(R.id.webView);
		
		if (displayMode == MODE_TITLED) {
			// A left image id of -1 hides the left button. The right button shows the close
			// drawable with this activity as its click listener.
			setupTitleBar(getWindow().getDecorView(), title, -1, R.drawable.hce_btn_close, this);
			btnOK.setVisibility(View.GONE);
		} else {
			setTitle(title);
			btnOK.setVisibility(View.VISIBLE);
			btnOK.setSelected(true);
			btnOK.setOnClickListener(this);
		}
		
		
		webView.setWebViewClient(webViewClient);
		final WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setJavaScriptEnabled(true);
		webViewSettings.setPluginState(WebSettings.PluginState.ON);

		// Loaded last, so the client and settings above apply to this first request.
		webView.loadUrl(url, headerMap);
	}
	
	@Override
	public void onClick(View v) {
		// Either title-bar image button closes the activity.
		if (v.getId() == R.id.btn_left) {
			finish();
		} else if (v.getId() == R.id.btn_right) {
			finish();
		}
	}
	
	/**
	 * An image id of -1 hides that button, and any other id shows it with the given listener.
	 * Buttons absent from the view (null) are skipped.
	 */
	public void setupTitleBar(View view, String title,
			int leftBtnImageId, int rightBtnImageId, View.OnClickListener listener) {
		RelativeLayout relativeLayout_title = (RelativeLayout) view.findViewById(R.id.relativeLayout_title);					
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		ImageView iv_title = (ImageView) view.findViewById(R.id.iv_title);
		ImageView btn_left = (ImageView) view.findViewById(R.id.btn_left);
		ImageView btn_right = (ImageView) view.findViewById(R.id.btn_right);
		
		// When isBlank reports the title blank, a logo replaces the text: one of two logos if
		// dialogType equals a decoded constant, a default logo otherwise.
		if(CommonUtil2.isBlank(title)) {		
			tv_title.setVisibility(View.GONE);
			iv_title.setVisibility(View.VISIBLE);
			
			if(MispProgress.decode("").equals(dialogType)) {
				iv_title.setImageResource(R.drawable.hce_main_title_logo_bc);
			} else if (TransKeyFullView.xorString("").equals(dialogType)) {
				iv_title.setImageResource(R.drawable.main_title_logo_kb);
			} else {
				iv_title.setImageResource(R.drawable.hce_main_title_logo);
			}
		} else {
			tv_title.setVisibility(View.VISIBLE);
			iv_title.setVisibility(View.GONE);
			tv_title.setText(title);
			tv_title.setTextColor(Color.BLACK);
		}
		
		relativeLayout_title.setBackgroundResource(R.drawable.hce_header);
	
		if (btn_left != null) {
			if (leftBtnImageId == -1) {
				btn_left.setVisibility(View.GONE);
			} else {
				btn_left.setVisibility(View.VISIBLE);
				btn_left.setImageResource(leftBtnImageId);
				btn_left.setOnClickListener(listener);
			}
		}
		
		if (btn_right != null) {
			if (rightBtnImageId == -1) {
				btn_right.setVisibility(View.GONE);
			} else {
				btn_right.setVisibility(View.VISIBLE);
				btn_right.setImageResource(rightBtnImageId);
				btn_right.setOnClickListener(listener);
			}
		}
	}
}
