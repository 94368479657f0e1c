package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kvp.jjy.ObviVik.GCM.PushMsgDetailWebViewDialog;

/** 푸시 상세 웹뷰: 웹 주소는 안에서 열고, 그 밖의 주소(전화, 앱 링크)는 밖의 앱으로 연다. */
public class DetailWebViewClient extends WebViewClient {
	public final PushMsgDetailWebViewDialog dialog;

	private DetailWebViewClient(PushMsgDetailWebViewDialog dialog) {
		this.dialog = dialog;
	}

	public DetailWebViewClient(PushMsgDetailWebViewDialog dialog, Object unused) {
		this(dialog);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
			return false;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PushMsgDetailWebViewDialog.getContext(dialog).startActivity(intent);
		} catch (Exception e) {
			Logger2.logError(PushMsgDetailWebViewDialog.class.getSimpleName(), e.toString());
		}
		return true;
	}
}
