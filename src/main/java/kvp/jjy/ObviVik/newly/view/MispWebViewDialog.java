/*
 * Shows a URL in a dialog whose chrome depends on mode. MODE_HEADER_BAR puts a back button and the
 * title in the title bar, and MODE_PLAIN uses the dialog title with an OK button. Both buttons
 * route to onClick, which dismisses the dialog. Brand-based styling and text styling come from
 * WebViewDialog.
 */
package kvp.jjy.ObviVik.newly.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import kvp.jjy.ObviVik.R;
import app.ObviVik.DialogWebViewClient;

public class MispWebViewDialog extends WebViewDialog implements View.OnClickListener {
    private Context     context3;
    private String    brand2           = "";
    private String      title         = "";
    private String      url           = "";
    private int         mode          = MODE_PLAIN;

    /**
     * Field initializers run after super(context) and before the constructor body, so the client
     * exists before onCreate attaches it.
     */
    public DialogWebViewClient webViewClient = new DialogWebViewClient(this, null);

    public static final int MODE_PLAIN          = 0;
    public static final int MODE_HEADER_BAR     = 1;

    /**
     * Static accessor for the stored context, since the field itself is private.
     */
    public static Context getDialogContext(MispWebViewDialog dialog) {
        return dialog.context3;
    }

    /**
     * This constructor does not call setBrand, so the superclass brand stays at its default and
     * the mode stays MODE_PLAIN.
     */
    public MispWebViewDialog(Context context, String brand, String title, String url){
        super(context);
        this.context3 = context;
        this.brand2 = brand;
        this.title = title;
        this.url = url;
    }
    
    public MispWebViewDialog(Context context, String brand, String title, String url, int mode){
        super(context);
        this.context3 = context;
        this.brand2 = brand;
        this.title = title;
        this.url = url;
        this.mode = mode;
        setBrand(brand);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls WebViewDialog.setContentView, which also applies MispTextStyles to the whole decor
        // view.
        setContentView(R.layout.webviewdialog_newly);
        
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        WebView webView = (WebView) findViewById(R.id.webView);
        
        if (mode == MODE_HEADER_BAR) {
            // 타이틀바에 "뒤로" 버튼과 타이틀 설정
            View decorView = getWindow().getDecorView();
            // -1 equals the superclass unsetValue, so the right button is hidden and only btn_left
            // reaches onClick.
            this.setTitleBarWithButtons(decorView, title, R.drawable.hce_btn_back_top, -1, this);
            // "확인" 버튼 안 보임 
            btnOk.setVisibility(View.GONE);
        } else {
            // Dialog Title 설정
            this.setTitle(title);
            btnOk.setVisibility(View.VISIBLE);
            // styleButton only applies the brand selector and text color when the button is
            // selected, so this flag must be set first.
            btnOk.setSelected(true);
            this.styleButton(btnOk);

            btnOk.setOnClickListener(this);
        }

        WebSettings webSettings = webView.getSettings();
        // JavaScript and plugins are switched on before loadUrl so the first page load already
        // runs with them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);   // WebviewClient 처리

    }

    @Override
    public void onClick(View view) {
        // Both the header back button and the OK button simply close the dialog. Other ids are
        // ignored.
        if(view.getId() == R.id.btn_left) {
            this.dismiss();
        } else if(view.getId() == R.id.btn_ok) {
            this.dismiss();
        }
    }

}
