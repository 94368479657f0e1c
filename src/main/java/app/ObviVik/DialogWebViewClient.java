package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

/** 웹뷰 팝업: 웹 주소는 안에서 열고, 그 밖의 주소(전화, 앱 링크)는 밖의 앱으로 연다. */
public class DialogWebViewClient extends WebViewClient {
	public final MispWebViewDialog dialog;

	public DialogWebViewClient(MispWebViewDialog dialog, Object unused) {
		this.dialog = dialog;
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
			MispWebViewDialog.getDialogContext(dialog).startActivity(intent);
		} catch (Exception e) {
			Logger2.logError(MispWebViewDialog.class.getSimpleName(), e.toString());
		}
		return true;
	}
}
