/*
 * Replaces the WebView's JavaScript alert and confirm boxes with native AlertDialogs built from
 * the stored Context. Each callback saves the page's JsResult in pendingResult and hands this
 * client to the button listeners. Those listeners can then read the result through
 * getPendingResult and end the script's wait.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AlertWebChromeClient extends WebChromeClient {
	
	
	private AlertDialog dialog;
	private Context context;
	private JsResult pendingResult;

	
	/**
	 * Static so that listener classes given only this client can reach the JsResult held in the
	 * private field.
	 */
	public static JsResult getPendingResult(AlertWebChromeClient client) {
		
		return client.pendingResult;
	}
	
	
	public AlertWebChromeClient(Context context) {
		
		this.context = context;
	}
	
	
	@Override
	public boolean onJsAlert(WebView topWebView, String url, String message, JsResult pendingResult) {
		
		// Overwrites any earlier result, so only the latest prompt's JsResult is kept.
		this.pendingResult = pendingResult;
		
		// setCancelable(false) stops the back key from dismissing the dialog, so the user has to
		// press a button.
		this.dialog = (new AlertDialog.Builder(this.context))
			.setTitle(R.string.notice)
			.setMessage(message)
			.setPositiveButton(R.string.button_confirm,
					new ConfirmDialogClickListener6(this))
			.setCancelable(false).create();
		
		this.dialog.show();
		
		// Returning true tells the WebView this alert is handled here and that it must wait on the
		// JsResult rather than show its own dialog.
		return true;
	}
		

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult pendingResult) {
		
		this.pendingResult = pendingResult;
		
		this.dialog = (new AlertDialog.Builder(this.context))
				.setTitle(R.string.notice)
				.setMessage(message)
				.setPositiveButton(R.string.button_confirm,
						new AlternateConfirmDialogClickListener(this))
				.setNegativeButton(R.string.button_cancel,
						new CancelDialogListener3(this))
				.setCancelable(false).create();	

		this.dialog.show();

		return true;
	}
	
}
