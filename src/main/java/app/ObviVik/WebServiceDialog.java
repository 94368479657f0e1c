package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WebServiceDialog extends Dialog {
    public WebServiceDialog(MispAndroid320 obviVik, Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        owner = obviVik;
        helper = new LoadingDialog2(owner, MispAndroid320.getContext(owner));
    }
    public final MispAndroid320 owner;
    public LoadingDialog2 helper;

    public WebServiceDialog(MispAndroid320 obviVik, Context context, int i) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        owner = obviVik;
        helper = new LoadingDialog2(owner, MispAndroid320.getContext(owner));
        this.mode = i;
    }

    public WebServiceDialog(MispAndroid320 obviVik, Context context, int i, String str) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        owner = obviVik;
        helper = new LoadingDialog2(owner, MispAndroid320.getContext(owner));
        this.mode = i;
        this.title = str;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams();
        layoutparams.flags = 2;
        layoutparams.dimAmount = 0.8F;
        getWindow().setAttributes(layoutparams);
        setupWebView(title);
    }

    public int mode;
    public String title;

    public boolean onKeyDown(int i, KeyEvent keyevent) {
        if (i == 4) {
            try {
                owner.resultCode = 10;
                owner.notifyResult(AuthResult.xorDecode(""), MessageDialog.decode(""));
            } catch (Exception exception) {
            }
            return true;
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

    public void setupWebView(String s)
    {
        setContentView(R.layout.web_service);
        TextView textview = (TextView)findViewById(R.id.title);
        switch(owner.themeType) {
            default:
                MispAppInfo mispappinfo = owner.appInfo;
                textview.setTextColor(MispAppInfo.resources.getColor(R.color.white));
            	break;
                
        	case 1:
        		MispAppInfo mispappinfo2 = owner.appInfo;
                textview.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
            	break;
        
        	case 0:
        		MispAppInfo mispappinfo1 = owner.appInfo;
        		textview.setTextColor(MispAppInfo.resources.getColor(R.color.white));
        	break;
            
		}
        
        
        RelativeLayout relativelayout = (RelativeLayout)findViewById(R.id.relativeLayout_title);
        if(owner.themeType == 1)
        	relativelayout.setBackgroundResource(R.drawable.top_bg_kb);
        else
        if(owner.themeType == 0)
        	relativelayout.setBackgroundResource(R.drawable.top_bg_bc);
        else
        	relativelayout.setBackgroundResource(R.drawable.top_bg_nonbc);
        
        
        ImageView imageview = (ImageView)findViewById(R.id.back);
        ImageView imageview1 = (ImageView)findViewById(R.id.btn_right);
        imageview.setVisibility(8);
        imageview1.setVisibility(8);
        getWindow().setSoftInputMode(16);
        if(mode == 1)
        {
            textview.setText(AuthResult.xorDecode(""));
            imageview.setVisibility(8);
        } else
        {
            textview.setText(MessageDialog.decode(""));
        }
        if(owner.themeType == 1)
        	imageview.setImageResource(R.drawable.btn_back_kb);
        else
        	imageview.setImageResource(R.drawable.btn_back_bc);
        
        TextView textview1 = (TextView)findViewById(R.id.btn_top_bar_close);
        textview1.setVisibility(View.VISIBLE);
        
        switch(owner.themeType) {
            default:
                MispAppInfo mispappinfo2 = owner.appInfo;
                textview1.setTextColor(MispAppInfo.resources.getColor(R.color.white));
            	break;
                
        	case 1:
        		MispAppInfo mispappinfo3 = owner.appInfo;
            	textview1.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
            	break;
        
        	case 0:
        		MispAppInfo mispappinfo = owner.appInfo;
        		textview1.setTextColor(MispAppInfo.resources.getColor(R.color.white));
        	break;
            
		}
        
        
        
        
        textview1.setOnClickListener(new DialogChoiceListener(this));
        WebView webview = (WebView)findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
        webview.loadUrl(s);
        webview.setWebChromeClient(new PaymentDialog(this, owner));
        webview.addJavascriptInterface(owner.new AndroidBridge(), AuthResult.xorDecode(""));
        webview.setWebViewClient(new CertWebViewClient(this, s));
    }

}
