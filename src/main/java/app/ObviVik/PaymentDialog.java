package app.ObviVik;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PaymentDialog extends WebChromeClient {

    private AlertDialog dialog;
    private Context context;
    private JsResult result;
    public final WebServiceDialog owner;

    public static JsResult getPendingResult(PaymentDialog paymentDialog) {
        return paymentDialog.result;
    }

    public PaymentDialog(WebServiceDialog webServiceDialog, Context context) {
        this.owner = webServiceDialog;
        this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        this.result = jsResult;
        this.dialog = new AlertDialog.Builder(this.context).setTitle(R.string.notice).setMessage(message).setPositiveButton(R.string.button_confirm, new SslErrorConfirmListener(this)).setCancelable(false).create();
        this.dialog.show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        this.result = jsResult;
        this.dialog = new AlertDialog.Builder(this.context).setTitle(R.string.notice).setMessage(message).setPositiveButton(R.string.button_confirm, new ConfirmDialogListener12(this)).setNegativeButton(R.string.button_cancel, new CancelClickListener2(this)).setCancelable(false).create();
        this.dialog.show();
        return true;
    }
}
