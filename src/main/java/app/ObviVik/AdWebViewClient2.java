package app.ObviVik;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.view.AdPopupWebViewDialog;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class AdWebViewClient2 extends WebViewClient {
    public final String targetUrl;
    public final AdPopupWebViewDialog dialog;

    public AdWebViewClient2(AdPopupWebViewDialog adPopupWebViewDialog, String url) {
        dialog=adPopupWebViewDialog;
        targetUrl=url;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        if (targetUrl.equals(url)) {
            Logger3.logInfo(app.ObviVik.encrypt.Number.unscramble(""),
                    MyAlertDialog.xorDecode("") + AdPopupWebViewDialog.getContext(dialog));
            Logger3.logInfo(app.ObviVik.encrypt.Number.unscramble(""),
                    MyAlertDialog.xorDecode("") + AdPopupWebViewDialog.getProgressDialog(dialog));
            AdPopupWebViewDialog.getProgressDialog(dialog).show();
        }

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        AdPopupWebViewDialog.getProgressDialog(dialog).dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        if(AdPopupWebViewDialog.getDialogType(dialog) == 1){
            return super.shouldOverrideUrlLoading(webView, url);
        }

        if(url != null){

            if(url.startsWith(MyAlertDialog.xorDecode(""))){

                // cut off prefix
                url = url.substring(app.ObviVik.encrypt.Number.unscramble("")
                        .length());

                // parse url to Hash Map
                HashMap<String, String> mapParam = AppUtils .parseKeyValues(url, MyAlertDialog.xorDecode(""), app.ObviVik.encrypt.Number.unscramble(""));
                String type 	= mapParam .get(MyAlertDialog.xorDecode(""));
                String card 		= mapParam .get(app.ObviVik.encrypt.Number.unscramble(""));
                String reloadList 	= mapParam .get(MyAlertDialog.xorDecode(""));

                try {
                    card = URLDecoder.decode(card, app.ObviVik.encrypt.Number.unscramble(""));
                } catch (UnsupportedEncodingException e1) {
                    card = URLDecoder.decode(card);
                }
                // save parsed values in local storage

                PageCacheHelper pageCacheHelper =
                        new PageCacheHelper(AdPopupWebViewDialog.getContext(dialog), MyAlertDialog.xorDecode(""));

                pageCacheHelper.putString(app.ObviVik.encrypt.Number.unscramble(""), type);
                pageCacheHelper.putString(MyAlertDialog.xorDecode(""), card);
                pageCacheHelper.putString(app.ObviVik.encrypt.Number.unscramble(""), reloadList);

                // close window
                AdPopupWebViewDialog.getSelf(dialog).dismiss();

            }else if(url.startsWith(MyAlertDialog.xorDecode(""))){
                dialog.openExternalUrl(url);
            }
        }

        return true;
    }
}
