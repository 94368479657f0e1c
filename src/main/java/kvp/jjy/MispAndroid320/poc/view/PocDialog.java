package kvp.jjy.MispAndroid320.poc.view;

import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLDecoder;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.MispAndroid320.poc.payment.PaymentUtil;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.DimenUtil;
import unnamed.AppLogger;

public class PocDialog extends Dialog implements View.OnClickListener {

	private PopupCallback callback;
	private String titleText, grayText, bodyText, leftButtonText, rightButtonText;
	private boolean titleHtml, grayTextHtml, bodyHtml, leftTextHtml, rightTextHtml;
	/**
	 * topText and bottomText are only returned by their getters; updateViews never draws them.
	 */
	private String topText = "", bottomText = "", webViewUrl = "";
	private View customView;
	/**
	 * useFixedHeight is turned on only by useDefaultPopupUrl.
	 */
	private boolean useFixedHeight = false, showSubLayout, leftAlignBody;
	Context context;
	private String imageUrl = null, imageTag = null;
	/**
	 * Zero means no resource image; updateViews uses that as a branch test.
	 */
	private int imageResId;

	private static final String DEFAULT_POPUP_URL = "/mobile/html/popup_main.html";

	private boolean webViewEnabled;

	private LinearLayout subLayout;

	private WebView webView;

	/**
	 * Zero keeps the layout's own height; a nonzero pixel value is applied last in updateViews.
	 */
	private int webViewHeight;

	/**
	 * Needed only when a page-move link targets the sub screen.
	 */
	Activity activity;

	public PocDialog(Context context) {
		// The translucent no-title theme lets the dimmed window behind the popup show through.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 타이틀바 방지
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 딤 설정
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// FLAG_DIM_BEHIND with dimAmount 0.8 darkens whatever is behind the popup by 80 percent.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.dimAmount = 0.8f;
		getWindow().setAttributes(params);

		// The translucent status flag is cleared and bar backgrounds enabled so setStatusBarColor
		// takes effect; the light status bar flag draws dark icons on the light gray.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(context.getResources().getColor(R.color.gray_f9f9fa));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

	}

	@Override
	public void setContentView(int layoutResID){
		super.setContentView(layoutResID);
	}

	@Override
	public void dismiss() {
		// Exceptions from super.dismiss are discarded, so onClick and the web client's page move
		// can call dismiss without first checking the window state.
		try{
			super.dismiss();
		}catch (Exception e){
		}
	}

	@Override
	public void onClick(View v) {

		// The callback is optional; the dialog closes after every click either way.
		if(callback != null) {

			callback.onButtonClick(v.getId());

		}

        dismiss();
	}

	/**
	 * 기본팝업 Url 변경
	 */
	public PocDialog useDefaultPopupUrl(){
		useFixedHeight = true;
		webViewEnabled = true;
		// The default page is an absolute URL built from the server base URL plus the fixed path.
		webViewUrl = RfConstants.INSTANCE.getServerUrl() + DEFAULT_POPUP_URL;
		return this;
	}


	public void updateContent() {
		updateViews(false, false);
	}


	public void setActivityAndUpdate(Activity activity) {
		this.activity = activity;
		updateViews(false, false);
	}

	/**
	 * 설정된 값으로 팝업 화면을 구성한다.
	 *
	 * @param recreate : 사용되지 않음
	 * @param chargeBack : true 이면 왼쪽 버튼 글자색을 회색으로 표시
	 */
	public void updateViews(boolean recreate, boolean chargeBack) {
		// popup
		TextView title = (TextView) findViewById(R.id.tv_popup_title);
		TextView gray = (TextView) findViewById(R.id.tv_popup_text_gray);
		TextView body = (TextView) findViewById(R.id.tv_popup_text);
		TextView left = (TextView) findViewById(R.id.btn_left);
		TextView right = (TextView) findViewById(R.id.btn_right);
		View btnLine = findViewById(R.id.btn_line);
		LinearLayout subLayout = (LinearLayout) findViewById(R.id.ll_popup_sub);
		WebView wv = (WebView) findViewById(R.id.wv_popup);

		// Each text follows the same rule: empty hides its view, the HTML flag parses it with
		// Html.fromHtml, otherwise it is set as plain text.
		if (Utilities.Companion.isEmpty(titleText)) {
			if (title != null){
				title.setVisibility(View.GONE);
			}
		} else if (titleHtml) {
			title.setText(Html.fromHtml(titleText));
		} else {
			title.setText(titleText);
		}

		if (Utilities.Companion.isEmpty(grayText)) {
			if (gray != null){
				gray.setVisibility(View.GONE);
			}
		} else if (grayTextHtml) {
			gray.setText(Html.fromHtml(grayText));
		} else {
			gray.setText(grayText);
		}

		if (Utilities.Companion.isEmpty(bodyText)) {
			if (body != null){
				body.setVisibility(View.GONE);
			}
		} else if (bodyHtml) {
			body.setText(Html.fromHtml(bodyText));
		} else {
			body.setText(bodyText);
		}

		if (leftAlignBody && body != null) {
			body.setGravity(Gravity.LEFT);
		}

		// With no left text, the left button and the divider are both hidden, leaving the right
		// button alone in the button row.
		if (Utilities.Companion.isEmpty(leftButtonText)) {
			left.setVisibility(View.GONE);
			btnLine.setVisibility(View.GONE);		// 버튼 영역의 line 삭제
		} else if (leftTextHtml) {
			left.setText(Html.fromHtml(leftButtonText));
		} else {
			left.setText(leftButtonText);
		}

		// An empty right text keeps whatever text the layout gives the button, and the button
		// stays visible.
		if (!Utilities.Companion.isEmpty(rightButtonText)) {
			if (rightTextHtml) {
				right.setText(Html.fromHtml(rightButtonText));
			} else {
				right.setText(rightButtonText);
			}
		}

		left.setOnClickListener(this);
		right.setOnClickListener(this);

		// The custom view replaces any earlier children, so repeated updates do not stack copies.
		if (customView != null) {
			subLayout.setVisibility(View.VISIBLE);
			subLayout.removeAllViews();
			subLayout.addView(customView);
		} else {
			subLayout.setVisibility(View.GONE);
		}

		// Content choice goes in order: web page, then image URL, then resource image, then plain
		// text; the block is skipped when the layout has no wv_popup.
		if (wv != null) {
			LinearLayout wvLl = (LinearLayout) findViewById(R.id.ll_webview);
			LinearLayout txtLl = (LinearLayout) findViewById(R.id.ll_text);
			LinearLayout imageLl = (LinearLayout) findViewById(R.id.ll_image);

			if(webViewEnabled){
				wvLl.setVisibility(View.VISIBLE);
				txtLl.setVisibility(View.GONE);
				WebSettings webSettings = wv.getSettings();
				webSettings.setJavaScriptEnabled(true);
				wv.getSettings().setPluginState(WebSettings.PluginState.ON);
				// Text zoom 100 renders the page at its own size whatever the system font scale.
				webSettings.setTextZoom(100);
				WebViewClient mWebViewClient = new DialogWebViewClient(PocDialog.this);
				wv.setFocusable(false);
				wv.setWebViewClient(mWebViewClient);

				AppLogger.debug("DEFAULT", "PocDialog webView Url : " + webViewUrl);

				wv.loadUrl(webViewUrl);
			} else if(imageUrl != null) {
				wvLl.setVisibility(View.GONE);
				txtLl.setVisibility(View.GONE);
				imageLl.setVisibility(View.VISIBLE);

				ImageView iv = (ImageView) findViewById(R.id.iv_popup);
				iv.setVisibility(View.VISIBLE);
				Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iv);
				// Tapping the image counts as a click: the callback gets R.id.iv_popup and the
				// dialog closes.
				iv.setOnClickListener(this);
			}else if(imageResId != 0){

				// A resource image uses the separate mcb layout, hides the web, text and image
				// containers, and copies the title and gray text into its own fields.
				wvLl.setVisibility(View.GONE);
				txtLl.setVisibility(View.GONE);
				imageLl.setVisibility(View.GONE);
				findViewById(R.id.mcb_image_ll).setVisibility(View.VISIBLE);

				ImageView iv =  (ImageView) findViewById(R.id.mcb_card_iv);
				iv.setVisibility(View.VISIBLE);
				Glide.with(context).load(imageResId).into(iv);

				TextView mcb_title =  (TextView) findViewById(R.id.mcb_title);
				mcb_title.setText(titleText);

				TextView mcb_gray_text =  (TextView) findViewById(R.id.mcb_gray_text);
				mcb_gray_text.setText(grayText);

				findViewById(R.id.underline_grey).setVisibility(View.VISIBLE);
				findViewById(R.id.btn_ll).setBackgroundResource(R.drawable.poc_popup_btn_bg);

				// Title and gray views are forced visible here even if the empty-text checks above
				// hid them.
				title.setVisibility(View.VISIBLE);
				gray.setVisibility(View.VISIBLE);
			}else {
				if (imageLl != null){
					imageLl.setVisibility(View.GONE);
				}
				wvLl.setVisibility(View.GONE);
				txtLl.setVisibility(View.VISIBLE);
			}

		}

		// The field holds sub_lin, which is a different container from the local ll_popup_sub used
		// for the custom view.
		this.subLayout = (LinearLayout) findViewById(R.id.sub_lin);
		// The default-popup mode gives the web view the height from the dimension resource and
		// grays the left button text.
		if (useFixedHeight) {
			ViewGroup.LayoutParams lp = wv.getLayoutParams();
			lp.height = (int) context.getResources().getDimension(R.dimen.payboocguide_webview_height);
			wv.setLayoutParams(lp);
			left.setTextColor(Color.parseColor("#909090"));
			left.invalidate();

		}

		if (chargeBack) {
			left.setTextColor(Color.parseColor("#909090"));
			left.invalidate();
		}

		// The sub layout mode shows sub_lin, recolors the left button and sets both the web view
		// and its container to 240 dp converted to pixels.
		if (showSubLayout) {
			if (this.subLayout != null) {
				left.setTextColor(context.getResources().getColor(R.color.cpm_term_left_btn));
				this.subLayout.setVisibility(View.VISIBLE);

				if (wv != null) {
					int webViewHeight = DimenUtil.dpToPx(240.0f);
					wv.getLayoutParams().height = webViewHeight;
					((LinearLayout) findViewById(R.id.ll_webview)).getLayoutParams().height = webViewHeight;
				}
			}
		} else {
			if (this.subLayout != null) {
				this.subLayout.setVisibility(View.GONE);
			}
		}

		// Runs after the fixed-height and sub-layout sizes, so an explicit height wins; for
		// example webViewHeight 500 with showSubLayout on ends at 500 px, not 240 dp.
		if (webViewHeight != 0) {	// 지정된 WebView 높이 적용
			LinearLayout wvLl = (LinearLayout) findViewById(R.id.ll_webview);
			wvLl.getLayoutParams().height = webViewHeight;
			wvLl.setMinimumHeight(webViewHeight);

			wv.getLayoutParams().height = webViewHeight;
		}

		//TextStyles Apply.
        PocTextStyles.Companion.applyTo(getWindow().getDecorView());
	}

	/**
	 * Changes the sub container at once without touching customView, so a later updateViews with
	 * customView null hides it again.
	 */
	public void showSubView(View subView) {
		LinearLayout subLayout = (LinearLayout) findViewById(R.id.ll_popup_sub);
		if (subView != null) {
			subLayout.setVisibility(View.VISIBLE);
			subLayout.removeAllViews();
			subLayout.addView(subView);
		} else {
			subLayout.setVisibility(View.GONE);
		}
	}

	public void setTitle(String title, boolean html) {
		this.titleText = title;
		this.titleHtml = html;
	}

	public void setGrayText(String text, boolean html) {
		this.grayText = text;
		this.grayTextHtml = html;
	}

	public void setBodyText(String text, boolean html) {
		this.bodyText = text;
		this.bodyHtml = html;
	}

	public void setButtonTexts(String left, String right) {
		this.leftButtonText = left;
		this.rightButtonText = right;
	}

	public void setLeftAlignBody(boolean alignLeft) {
		this.leftAlignBody = alignLeft;
	}

	public int getWebViewHeight() {
		return webViewHeight;
	}

	public void setWebViewHeight(int webViewHeight) {
		this.webViewHeight = webViewHeight;
	}

	/**
	 * 버튼 텍스트와 HTML 적용 여부 설정
	 */
	public void setLeftButton(String leftText, String rightText, boolean leftHtml, boolean rightHtml) {
		this.leftButtonText = leftText;
		this.rightButtonText = rightText;
		this.leftTextHtml = leftHtml;
		this.rightTextHtml = rightHtml;

	}

	public void setTopAndBottomText(String top, String bottom) {
		this.topText = top;
		this.bottomText = bottom;
	}

	public void setPopupCallback(PopupCallback callback) {
		this.callback = callback;
	}

	public void setCustomView(View customView) {
		this.customView = customView;
	}

	public void setWebViewUrl(String webViewUrl) {
		// Setting a URL switches on the web branch; no setter switches it off.
		this.webViewEnabled = true;
		this.webViewUrl = webViewUrl;
	}

	public void setImage(String imageUrl, String imagePath) {
		this.imageUrl = imageUrl;
		this.imageTag = imagePath;
	}

	public void setShowSubLayout(boolean showSubLayout) {
		this.showSubLayout = showSubLayout;
	}

	public String getTopText() {
		return topText;
	}

	public String getBottomText() {
		return bottomText;
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * A nonzero id is used only when neither a web URL nor an image URL was set.
	 */
	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public static class DialogWebViewClient extends WebViewClient {
		/**
		 * The dialog is kept so the client can reach its context, activity and dismiss.
		 */
		public final PocDialog dialog;

		DialogWebViewClient(PocDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// market 호출
			if (url.startsWith("market:")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					dialog.context.startActivity(intent);
					return true;
				} catch (Exception e) {
					Toast.makeText(dialog.context, "\uad6c\uae00 Play\uc2a4\ud1a0\uc5b4\uac00 \uc124\uce58\ub418\uc5b4\uc788\ub294\uc9c0 \ud655\uc778\ud574\uc8fc\uc2ed\uc2dc\uc624.", Toast.LENGTH_SHORT).show();
					return true;
				}
			} else if (url.startsWith("tel:")) {
				try {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					dialog.context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
			else if(url.startsWith("intent")){
				Utilities.Companion.handleIntentUrl(dialog.context, url, "");
				return true;
			}

			else if (url.startsWith("app://")) {
				String appUrl = url.substring(6);

				if (appUrl.startsWith("menu")) {

					HashMap<String, String> param =
							Utilities.Companion.splitToMap(appUrl, "&", "=");
					String menu = param.get("menu");

					if ("pageMove".equals(menu)) {
						// The popup closes before the new page opens.
						dialog.dismiss();

						String menuUrl = param.get("url");
						String target = param.get("target");
						String encodingYn = param.get("encoding");
						String mainType = param.get("mainType");
						AppLogger.debug("DEFAULT", "QuatazaWebViewClient menuUrl : " + menuUrl);
						AppLogger.debug("DEFAULT", "QuatazaWebViewClient target : " + target);
						AppLogger.debug("DEFAULT", "QuatazaWebViewClient encodingYn : " + encodingYn);
						AppLogger.debug("DEFAULT", "QuatazaWebViewClient mainType : " + mainType);

						try {
							// With encoding=Y the URL is decoded as EUC-KR before use.
							if ("Y".equals(encodingYn)) {
								menuUrl = URLDecoder.decode(menuUrl, "euc-kr");
							}

							// target=sub starts PocSubActivity through dialog.activity, which is
							// set only by setActivityAndUpdate; any other target goes to
							// PaymentUtil.openUrl.
							if("sub".equals(target)){
								Intent subIntent = new Intent(dialog.context, PocSubActivity.class);
								subIntent.putExtra("SUBMENU_CALL_PROCESS", 1);
								subIntent.putExtra("URL", menuUrl);
								dialog.activity.startActivity(subIntent);
							}else {
								PaymentUtil.openUrl(dialog.context, menuUrl);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				return true;
			}

			// Returning false lets the WebView load all other URLs itself.
			return false;
		}
	}
}
