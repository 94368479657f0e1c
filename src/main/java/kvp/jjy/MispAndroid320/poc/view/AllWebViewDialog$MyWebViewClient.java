package kvp.jjy.MispAndroid320.poc.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AppLogger;

public class AllWebViewDialog$MyWebViewClient extends WebViewClient {

    public final AllWebViewDialog dialog;

    AllWebViewDialog$MyWebViewClient(AllWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        AppLogger.debug("DEFAULT", "AllWebViewDialog MyWebViewClient url: " + str);
        AppLogger.debug("DEFAULT", "AllWebViewDialog MyWebViewClient url: " + webView.getUrl());
        if (Utilities.INSTANCE.isPassThroughUrl(str)) {
            return super.shouldOverrideUrlLoading(webView, str);
        }
        if ("close://".equals(str) && this.dialog.closeOnBack) {
            this.dialog.activity.onBackPressed();
        }
        if ("close://".equals(str) || "app://comm=close".startsWith(str)) {
            this.dialog.dismiss();
            return true;
        } else if (str.startsWith("app://menu=back_main")) {
            this.dialog.dismiss();
            return true;
        } else {
            if (str.startsWith("market:")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.setFlags(268435456);
                    this.dialog.activity.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Toast.makeText(this.dialog.activity, "구글 Play스토어가 설치되어있는지 확인해주십시오.", 0).show();
                    return true;
                }
            } else if (str.startsWith("tel:")) {
                try {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(str));
                    intent.setFlags(268435456);
                    this.dialog.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppLogger.error("DEFAULT", "Exception", e);
                }
                return true;
            } else if (str.startsWith("intent")) {
                Utilities.INSTANCE.handleIntentUrl((Context) this.dialog.activity, str, "");
                return true;
            } else {
                if (str.startsWith("openfullwebview://")) {
                    try {
                        String substring = str.substring(18);
                        AllWebViewDialog fullDialog = new AllWebViewDialog(this.dialog.activity, substring, true);
                        fullDialog.show();
                        return true;
                    } catch (Exception e2) {
                        AppLogger.error("DEFAULT", "Exception", e2);
                    }
                } else if (str.startsWith("openbrowser://")) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(str.substring(14)));
                        intent2.setFlags(268435456);
                        this.dialog.activity.startActivity(intent2);
                        return true;
                    } catch (Exception e3) {
                        AppLogger.error("DEFAULT", "Exception", e3);
                    }
                } else if (str.startsWith("app://join=reqSMSAuthNo")) {
                    AppLogger.info("DEFAULT", "url : " + str);
                    return true;
                } else if (str.startsWith("app://join=closeSMSAuthNo")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, str);
            }
        }
    }
}
