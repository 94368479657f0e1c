/*
 * Shows a title-less dialog that loads a guide page into a WebView, hands the page's link handling
 * to UrlOverrideClient, and closes when its single button is tapped.
 */
package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class OfflinePaymentGuideDialog extends Dialog implements android.view.View.OnClickListener {

	public OfflinePaymentGuideDialog(Context context, String cardCode) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hce_pay_tag_newly_offline_payment_guide_dialog);

		WebView mWebView = (WebView) findViewById(R.id.pos_use_info_webView);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// UrlOverrideClient receives this dialog, so link handling inside the page can reach it.
		mWebView.setWebViewClient(new UrlOverrideClient(this));
		mWebView.loadUrl(RaonHttpClient.descrambleText(""));
		 
		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);
		
		// The close button gets the alternate background only when StringChecker accepts the card
		// code; otherwise it keeps the layout's default.
		if (StringChecker.isCardKnown(cardCode))
			btnClose.setBackgroundResource(R.drawable.hce_btn_wr_selector);
		new MispTextStyles(context).applyTypeface(btnClose);
	}

	@Override
	public void onClick(View v) {
		// Only btnClose is registered with this listener, so this one case covers every click it
		// gets.
		switch(v.getId()) {
		case R.id.btnClose:
			dismiss();
			break;
		}
	}
}
