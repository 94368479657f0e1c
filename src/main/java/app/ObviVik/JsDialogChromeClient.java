/*
 * Replaces the WebView's JavaScript alert and confirm boxes with Android dialogs that cannot be
 * cancelled. Each handler stores the page's JsResult in pendingResult before showing its dialog.
 * The button listeners are given this client and read that result back through getPendingResult.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kvp.jjy.MispAndroid320.newly.view.AdPopupWebViewDialog;

public class JsDialogChromeClient extends WebChromeClient {

	private Context context;
	public final AdPopupWebViewDialog owner;
	
	public JsDialogChromeClient(AdPopupWebViewDialog adPopupWebViewDialog, Context context) {
		super();
		this.owner = adPopupWebViewDialog;
		this.context = context;
	}
	
	private AlertDialog dialog;
	private JsResult pendingResult;

	// 다이얼로그 버튼 리스너가 대기 중인 JsResult 를 얻을 때 사용한다.
	public static JsResult getPendingResult(JsDialogChromeClient client) {
		return client.pendingResult;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Returning true tells the WebView that the app will settle the JsResult itself;
		// setCancelable(false) leaves the button as the only way to close the dialog.
		pendingResult = result;
		dialog = new AlertDialog.Builder(context)
				.setTitle(R.string.notice)
				.setMessage(message)
				.setPositiveButton(R.string.button_confirm,
						new ConfirmDialogListener4(this))
				.setCancelable(false).create();
		dialog.show();
		return true;

	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// pendingResult holds a single result, so an alert or confirm arriving before the current
		// dialog is answered replaces the stored one.
		pendingResult = result;
		dialog = new AlertDialog.Builder(context)
				.setTitle(R.string.notice)
				.setMessage(message)
				.setPositiveButton(R.string.button_confirm,
						new ConfirmClickListener(this))
				.setNegativeButton(R.string.button_cancel,
						new CancelDialogListener2(this)).setCancelable(false)
				.create();
		dialog.show();
		return true;
	}

}
