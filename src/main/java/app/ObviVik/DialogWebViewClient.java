package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

/**
 * 웹뷰 대화상자의 WebViewClient: http(s) 주소는 대화상자 안에서 열고, 다른 주소는 해당 앱으로 넘긴다
 */
public class DialogWebViewClient extends WebViewClient {
	public final MispWebViewDialog dialog;

	private DialogWebViewClient(MispWebViewDialog dialog) {
		this.dialog = dialog;
	}

	public DialogWebViewClient(MispWebViewDialog dialog, Object unused) {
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
			MispWebViewDialog.getDialogContext(dialog).startActivity(intent);
		} catch (Exception e) {
			Logger2.logError(MispWebViewDialog.class.getSimpleName(), e.toString());
		}
		return true;
	}
}
