/*
 * Shows a stored push message as a dialog screen. onCreate reads a message id and a default-text
 * flag from the intent, loads the message, finishes at once if it is missing, broadcasts the
 * unread count, then builds the view. Layout follows the message's page number, and all four
 * buttons share one listener.
 */
package kvp.jjy.MispAndroid320.GCM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ObviVik.MispAndroid320;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.PushMessageStore;
import app.ObviVik.PushDialogClickListener2;
import app.ObviVik.PushItem;
import app.ObviVik.ActivityHelper;
import app.ObviVik.PushWebViewClient;
import app.ObviVik.Logger2;

public class PushDialogActivity extends Activity {
    public static final String EXTRA_MESSAGE_ID = ActivityHelper.xorString("");
    public static final String EXTRA_FLAG = Logger2.xorDecode("");
    public static final String EXTRA_MESSAGE_ID_ALT = ActivityHelper.xorString("");
    public static final String EXTRA_FLAG_ALT = Logger2.xorDecode("");
    public PushMessageStore messageStore;
    public PushItem message;
    /**
     * Decides whether pages 1 through 6 get a fixed replacement text at the end of initDialogView;
     * it defaults to true when the extra is absent.
     */
    public boolean showDefaultText;
    /**
     * Replaced in onCreate by the intent extra, which is null when that extra is absent.
     */
    public String messageId = "";
    public int mode = 0;
    public View.OnClickListener clickListener = new PushDialogClickListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.messageId = intent.getStringExtra(ActivityHelper.xorString(""));
        this.showDefaultText = intent.getBooleanExtra(Logger2.xorDecode(""), true);
        this.messageStore = new PushMessageStore(getApplicationContext());
        this.message = this.messageStore.loadMessage(this.messageId);
        // A null message ends the activity before any view is set, so initDialogView never sees
        // null.
        if (this.message == null) {
            finish();
            return;
        }
        int cnt = this.messageStore.countUnread();
        this.messageStore.sendBroadcast(cnt);
        initDialogView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on resume and cleared on pause, so the static flag is true only while this dialog is
        // in front.
        MispAndroid320.pushDialogVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MispAndroid320.pushDialogVisible = false;
    }

    public void initDialogView() {
        setContentView(R.layout.push_dialog_2);
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_push_dialog_icon);
        TextView tv_title = (TextView) findViewById(R.id.tv_push_dialog_title);
        TextView tv_message = (TextView) findViewById(R.id.tv_push_dialog_msg);
        WebView webView = (WebView) findViewById(R.id.webView);
        // The web view stays hidden unless the message's keyLength is 1.
        webView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PushWebViewClient(this, null));

        ImageView btn_close = (ImageView) findViewById(R.id.btn_push_dialog_x);
        ImageView btn_check = (ImageView) findViewById(R.id.btn_push_dialog_check);
        ImageView btn_call = (ImageView) findViewById(R.id.btn_push_dialog_call);
        ImageView btn_helper = (ImageView) findViewById(R.id.btn_push_dialog_close);
        iv_icon.setImageResource(this.messageStore.getGroupIcon(this.message.issuer));
        tv_title.setText(this.message.subject);
        // Subjects longer than 10 characters drop to 13 dip: an 11-character subject shrinks, a
        // 10-character one keeps the layout size.
        if (this.message.subject != null && this.message.subject.length() > 10) {
            tv_title.setTextSize(1, 13.0f);
        }
        // Pages 1 to 11 and 22 hide the call and helper buttons and show the alias; pages 20 and
        // 21 show the label and set buttons by version. Other page numbers keep the laid-out text
        // and buttons.
        switch (this.message.pageNumber) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                btn_call.setVisibility(View.GONE);
                btn_helper.setVisibility(View.GONE);
                // keyLength 1 loads the alias into the web view and hides the text view; any other
                // value puts the alias in the text view.
                if (this.message.keyLength == 1) {
                    webView.loadData(this.message.alias, ActivityHelper.xorString(""), Logger2.xorDecode(""));
                    webView.setVisibility(View.VISIBLE);
                    tv_message.setVisibility(View.GONE);
                    break;
                } else {
                    tv_message.setText(this.message.alias);
                    break;
                }
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 22:
                btn_call.setVisibility(View.GONE);
                btn_helper.setVisibility(View.GONE);
                if (this.message.keyLength == 1) {
                    webView.loadData(this.message.alias, ActivityHelper.xorString(""), Logger2.xorDecode(""));
                    webView.setVisibility(View.VISIBLE);
                    tv_message.setVisibility(View.GONE);
                    break;
                } else {
                    tv_message.setText(this.message.alias);
                    break;
                }
            case 20:
            case 21:
                if (this.message.keyLength == 1) {
                    webView.loadData(this.message.label, ActivityHelper.xorString(""), Logger2.xorDecode(""));
                    webView.setVisibility(View.VISIBLE);
                    tv_message.setVisibility(View.GONE);
                } else {
                    tv_message.setText(this.message.label);
                }
                // Version 2 shows both buttons, version 3 hides both, and any other version shows
                // only the helper button.
                if (this.message.version == 2) {
                    btn_call.setVisibility(View.VISIBLE);
                    btn_helper.setVisibility(View.VISIBLE);
                    break;
                } else if (this.message.version == 3) {
                    btn_call.setVisibility(View.GONE);
                    btn_helper.setVisibility(View.GONE);
                    break;
                } else {
                    btn_call.setVisibility(View.GONE);
                    btn_helper.setVisibility(View.VISIBLE);
                    break;
                }
        }
        btn_close.setOnClickListener(this.clickListener);
        btn_check.setOnClickListener(this.clickListener);
        btn_call.setOnClickListener(this.clickListener);
        btn_helper.setOnClickListener(this.clickListener);
        // When set, pages 1 to 6 overwrite the text view with a fixed string per page, pages 2–3
        // and 5–6 sharing one; other pages keep the message body.
        if (this.showDefaultText) {
            switch (this.message.pageNumber) {
                case 1:
                    tv_message.setText(ActivityHelper.xorString(""));
                    return;
                case 2:
                case 3:
                    tv_message.setText(Logger2.xorDecode(""));
                    return;
                case 4:
                    tv_message.setText(ActivityHelper.xorString(""));
                    return;
                case 5:
                case 6:
                    tv_message.setText(Logger2.xorDecode(""));
                    return;
                default:
                    return;
            }
        }
    }
}
