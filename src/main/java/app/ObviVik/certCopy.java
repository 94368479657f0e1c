package app.ObviVik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;

import java.util.Vector;

import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;

public class certCopy extends Activity {
	public static final String certCopyLabelKey = Logger2.xorDecode("");
	public static final String certCopyHintKey = TextDecoder.decode("");

	public static final String TITLE_KEY = Logger2.xorDecode("");

	public final int themeDefault = 0;
	public final int themeKb = 1;
	public final int themeOther = 2;
	public int themeType = 0;
	public String titleText = "";
	private MispAppInfo appInfo;

	private CustomProgressDialog progressDialog = null;

	public KSCertificate selectedCertificate;
	public byte[] certBytes;
	public TextView certNumber1View;
	public TextView certNumber2View;
	public TextView certNumber3View;
	public byte[] otpData;
	public int pendingCount = 0;
	public KSICRProtocol icrProtocol;
	public String otpInput = "";
	public Vector<KSCertificate> userCertificates = null;
	public String pendingHint = "";
	public String pendingLabel = "";
	public String pendingText = "";
	public RelativeLayout importButtonLayout;
	public String callerType = "";
	public String extraTitle;
	public String callerAction = "";

	public Intent launchIntent;
	public Handler uiHandler = new CertMessageHandler(this);

	public certCopy() {
	}

	// Lets the activity's listener classes open the message dialog
	public static void showMessageDialogFor(certCopy activity, String title, String message) {
		activity.showMessageDialog(title, message);
	}

	private void showMessageDialog(String title, String message) {
		try {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			if (Logger2.xorDecode("").equals(title)) {
				alertBuilder.setMessage(message);
			} else {
				alertBuilder.setMessage(new StringBuilder().insert(0, TextDecoder.decode("")).append(title).append(Logger2.xorDecode("")).append(message).toString());
			}

			alertBuilder.setCancelable(false);
			alertBuilder.setPositiveButton(TextDecoder.decode(""), new ConfirmDialogListener6(this, title));

			AlertDialog alertDialog = alertBuilder.create();
			alertDialog.setTitle(Logger2.xorDecode(""));
			alertDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && TextDecoder.decode("").equals(callerAction)) {
			setResult(RESULT_OK, launchIntent);
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appInfo = (MispAppInfo) getApplication();
		// 인증서 중계 서버: 설정(certrelay_host)의 주소
		icrProtocol = new KSICRProtocol(getString(R.string.certrelay_host), 40133);
		launchIntent = getIntent();
		callerAction = launchIntent.getStringExtra(TextDecoder.decode(""));
		callerType = launchIntent.getStringExtra(Logger2.xorDecode(""));
		themeType = launchIntent.getIntExtra(TextDecoder.decode(""), 0);
		titleText = launchIntent.getStringExtra(Logger2.xorDecode(""));
		setContentView(R.layout.certcopy_otp);
		setTitleBarWithBack(TextDecoder.decode(""), 0);

		ImageView backBtn = (ImageView) findViewById(R.id.back);
		TextView appNameText = (TextView) findViewById(R.id.btn_top_bar_close);
		backBtn.setVisibility(View.GONE);
		appNameText.setVisibility(View.VISIBLE);
		appNameText.setOnClickListener(new CertCopyConfirmListener(this));

		startCertLoadThread();
		importButtonLayout = (RelativeLayout) findViewById(R.id.btn_certcopy_import);
		certNumber1View = (TextView) findViewById(R.id.textView_cert_number1);
		certNumber2View = (TextView) findViewById(R.id.textView_cert_number2);
		certNumber3View = (TextView) findViewById(R.id.textView_cert_number3);
		uiHandler.sendMessage(uiHandler.obtainMessage(9));

		try {
			userCertificates = KSCertificateLoader.getUserCertificateList(this);
		} catch (KSException e) {
		}

		importButtonLayout.setOnClickListener(new CardListClickListener(this));
		appInfo.applyTypeface(findViewById(R.id.include_title));
		appInfo.applyTypeface(findViewById(R.id.ll_view));
	}

	public void startCertLoadThread() {
		Thread certLoadThread = new Thread(new CertImportTask(this));
		certLoadThread.start();
	}

	public void startCertImportThread() {
		Thread certFetchThread = new Thread(new CertFetchTask(this));
		certFetchThread.start();
	}

	public void showEndScreen() {
		setContentView(R.layout.certcopy_end);
		setTitleBarWithBack(Logger2.xorDecode(""), 0);

		ImageView backBtn = (ImageView) findViewById(R.id.back);
		backBtn.setOnClickListener(new CertCopyOkListener(this));

		Button okBtn = (Button) findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(new CertCopyOkListener(this));

		WebView bannerWebView = (WebView) findViewById(R.id.webView_banner);
		setupBannerWebView(bannerWebView, TextDecoder.decode(""));
	}

	public void setupBannerWebView(WebView webView, String url) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebViewClient(new BannerWebViewClient(this, null));
		webView.loadUrl(url);
		webView.setOnTouchListener(new WebViewTouchListener3(this));
	}

	public void setTitleBar(String title) {
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView appNameText = (TextView) findViewById(R.id.btn_top_bar_close);
		titleView.setText(title);

		switch (themeType) {
			case 1:
				titleView.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
				appNameText.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
				break;
			case 0:
				titleView.setTextColor(MispAppInfo.resources.getColor(R.color.white));
				appNameText.setTextColor(MispAppInfo.resources.getColor(R.color.white));
				break;
			default:
				titleView.setTextColor(MispAppInfo.resources.getColor(R.color.white));
				appNameText.setTextColor(MispAppInfo.resources.getColor(R.color.white));
				break;
		}

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout_title);
		if (themeType == 1) {
			titleLayout.setBackgroundResource(R.drawable.top_bg_kb);
		} else if (themeType == 0) {
			if (StringChecker.isCardKnown(titleText)) {
				titleLayout.setBackgroundResource(R.drawable.top_bg_wr);
			} else {
				titleLayout.setBackgroundResource(R.drawable.top_bg_bc);
			}
		} else {
			titleLayout.setBackgroundResource(R.drawable.top_bg_nonbc);
		}

		((ImageView) findViewById(R.id.back)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.btn_right)).setVisibility(View.GONE);
	}

	public void setTitleBarWithBack(String title, int defaultBackBtnType) {
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView appNameText = (TextView) findViewById(R.id.btn_top_bar_close);
		titleView.setText(title);

		switch (themeType) {
			case 1:
				titleView.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
				appNameText.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
				break;
			case 0:
				titleView.setTextColor(MispAppInfo.resources.getColor(R.color.white));
				appNameText.setTextColor(MispAppInfo.resources.getColor(R.color.white));
				break;
			default:
				titleView.setTextColor(MispAppInfo.resources.getColor(R.color.white));
				appNameText.setTextColor(MispAppInfo.resources.getColor(R.color.white));
				break;
		}

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout_title);
		if (themeType == 1) {
			titleLayout.setBackgroundResource(R.drawable.top_bg_kb);
		} else if (themeType == 0) {
			if (StringChecker.isCardKnown(titleText)) {
				titleLayout.setBackgroundResource(R.drawable.top_bg_wr);
			} else {
				titleLayout.setBackgroundResource(R.drawable.top_bg_bc);
			}
		} else {
			titleLayout.setBackgroundResource(R.drawable.top_bg_nonbc);
		}

		ImageView backBtn = (ImageView) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);

		ImageView rightBtn = (ImageView) findViewById(R.id.btn_right);
		rightBtn.setVisibility(View.GONE);

		if (themeType == 1) {
			if (defaultBackBtnType == 0) {
				backBtn.setImageResource(R.drawable.btn_back_kb);
			} else if (defaultBackBtnType == 1) {
				backBtn.setImageResource(R.drawable.btn_menu_kb);
			} else if (defaultBackBtnType == 2) {
				backBtn.setImageResource(R.drawable.btn_check_kb);
			}
		} else {
			if (defaultBackBtnType == 0) {
				backBtn.setImageResource(R.drawable.btn_back_bc);
			} else if (defaultBackBtnType == 1) {
				backBtn.setImageResource(R.drawable.btn_menu_bc);
			} else if (defaultBackBtnType == 2) {
				backBtn.setImageResource(R.drawable.btn_check_bc);
			}
		}
	}

	public void showProgress(String message, boolean cancelable) {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}

		try {
			progressDialog = new CustomProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(cancelable);
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	public void hideProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}
}
