/*
 * Displays a web page in a WebView under a styled title bar. onCreate reads a bar style, a source
 * tag, a title and a URL from the launching intent, then styles the bar through setTitleBar. It
 * then loads the URL with JavaScript and plugins enabled and wires a close button that finishes
 * the activity. A loading dialog is created here and exposed through a static getter, and the
 * resume and pause callbacks keep a global foreground flag in step with this screen.
 */
package app.ObviVik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
public class WebViewActivity extends Activity {

	private MispAppInfo appInfo;

	private ProgressDialog loadingDialog;

	private Context context;

	// -1 is the value used when the intent carries no style; setTitleBar treats it like any style
	// other than 0 or 1.
	private int barStyle = -1;

	private String sourceTag = "";

	private String titleText = "";

	private String pageUrl = "";

	// These constants select both the bar style and the left-button icon in setTitleBar.
	private final int styleDefault = 0;

	private final int styleKeyboard = 1;

	private final int styleAlternate = 2;

	public static ProgressDialog getLoadingDialog(WebViewActivity arg0){ return arg0.loadingDialog; }

	public static Context getContext(WebViewActivity arg0){ return arg0.context; }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_main);
		appInfo = (MispAppInfo) this.getApplication();
		context = this;
		// Missing extras give -1 for the style and null for the three strings.
		barStyle = getIntent().getIntExtra(MyAlertDialog.xorDecode(""), -1);
		sourceTag = getIntent().getStringExtra(Trance.xorDecode(""));
		titleText = getIntent().getStringExtra(MyAlertDialog.xorDecode(""));
		pageUrl = getIntent().getStringExtra(Trance.xorDecode(""));

		Logger2.logError(MyAlertDialog.xorDecode(""), Trance.xorDecode("") + pageUrl);
		Logger2.logError(MyAlertDialog.xorDecode(""), Trance.xorDecode("") + titleText);
		Logger2.logError(MyAlertDialog.xorDecode(""), Trance.xorDecode("") + barStyle);

		// The left icon set here is hidden a few lines below, so only the close text remains as a
		// control.
		setTitleBar(titleText, styleDefault);

		loadingDialog = new CustomProgressDialog(WebViewActivity.this);

		WebView webView = (WebView)findViewById(R.id.webView);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.loadUrl(pageUrl);
		webView.setWebViewClient(new ProgressWebViewClient2(WebViewActivity.this, null));

		ImageView imageLeft = (ImageView)findViewById(R.id.back);
		TextView textRight = (TextView)findViewById(R.id.btn_top_bar_close);
		// Must run after setTitleBar, which makes the back image visible.
		imageLeft.setVisibility(View.GONE);
		textRight.setVisibility(View.VISIBLE);
		textRight.setOnClickListener(new FinishOnClickListener2(WebViewActivity.this));
		appInfo.applyTypeface(findViewById(R.id.include_title));
	}

	// The bar style comes from the field, not the parameter; leftButton only picks the left icon.
	// For example, a missing extra gives barStyle -1, so the title is white, the background is the
	// non-bc image and the icon comes from the non-keyboard set. A leftButton outside 0–2 leaves
	// the current image in place.
	public void setTitleBar(String titleText, int leftButton){

		TextView title = (TextView)findViewById(R.id.title);
		TextView textRight = (TextView)findViewById(R.id.btn_top_bar_close);
		title.setText(titleText);
		switch(barStyle){
		case styleDefault:
			title.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			textRight.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			break;
		case styleKeyboard:
			title.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
			textRight.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
			break;
		default:
			title.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			textRight.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			break;
		}
		RelativeLayout item = (RelativeLayout)findViewById(R.id.relativeLayout_title);

		if(barStyle == styleKeyboard){
			item.setBackgroundResource(R.drawable.top_bg_kb);
		}else if(barStyle == styleDefault){
			// With the default style, the background depends on whether the source tag is a known
			// card type.
			if (CardTypes.isCardKnown(sourceTag)) {
				item.setBackgroundResource(R.drawable.top_bg_wr);
			} else {
				item.setBackgroundResource(R.drawable.top_bg_bc);
			}
		}else{
			item.setBackgroundResource(R.drawable.top_bg_nonbc);
		}
		ImageView imageLeft = (ImageView)findViewById(R.id.back);
		imageLeft.setVisibility(View.VISIBLE);
		ImageView imageRight = (ImageView)findViewById(R.id.btn_right);
		imageRight.setVisibility(View.GONE);

		if(barStyle == styleKeyboard){
			switch(leftButton){
			case styleDefault:
				imageLeft.setImageResource(R.drawable.btn_back_kb);
				break;
			case styleKeyboard:
				imageLeft.setImageResource(R.drawable.btn_menu_kb);
				break;
			case styleAlternate:
				imageLeft.setImageResource(R.drawable.btn_check_kb);
				break;
			}
		}else{
			switch(leftButton){
			case styleDefault:
				imageLeft.setImageResource(R.drawable.top_lbtn_back_bc);
				break;
			case styleKeyboard:
				imageLeft.setImageResource(R.drawable.top_lbtn_menu_bc);
				break;
			case styleAlternate:
				imageLeft.setImageResource(R.drawable.top_rbtn_bc);
				break;
			}
		}
	}
	@Override
	public void onResume(){
		super.onResume();
		// Cleared again in onPause, so the flag is true only while this activity is in the
		// foreground.
		MispAndroid320.isForeground = true;
	}

	@Override
	public void onPause(){
		super.onPause();
		MispAndroid320.isForeground = false;
	}
}
