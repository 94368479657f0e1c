/*
 * A translucent dialog with no title bar, owned by a CardInputFragment, that shows a WebView page
 * and an OK button. Construction creates a LoadingDialog helper and inflates the layout. It then
 * styles the header by the main activity's mode, applies fonts to the popup's children, attaches
 * ProgressWebViewClient and loads the page.
 */
package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kvp.jjy.ObviVik.newly.view.MispProgress;

/**
 * WebView를 포함한 팝업 다이얼로그.
 */
public class PopupDialog extends Dialog {

    public final CardInputFragment owner;

    private LoadingDialog helper;

    /**
     * self refers to this same dialog, kept in a field so the static getSelf and the OK button's
     * DismissClickListener2 receive it.
     */
    private PopupDialog self = this;

    public static LoadingDialog getHelper(PopupDialog dialog) {
        return dialog.helper;
    }

    public static PopupDialog getSelf(PopupDialog dialog) {
        return dialog.self;
    }

    public PopupDialog(CardInputFragment outer, Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        owner = outer;

        helper = new LoadingDialog(owner, context);

        setCancelable(true);
        // The back key cancels the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.tapsign_custom_popup_dialog);

        RelativeLayout popupHeader = (RelativeLayout) findViewById(R.id.rl_header);
        if (owner.mainActivity.getMode() == 1) {
            // 모드 1: 상단 제목 글꼴 색상과 헤더 배경 변경
            TextView tv = (TextView) findViewById(R.id.common_title);
            tv.setTextColor(owner.getResources().getColor(R.color.kb_topbar_font));
            popupHeader.setBackgroundResource(R.drawable.popup_header_kb);
        } else {
            // Outside mode 1 the header background changes only when StringChecker.isCardKnown
            // accepts the hint text. Otherwise the layout's own header stays.
            if (StringChecker.isCardKnown(owner.mainActivity.getHintText()))
                popupHeader.setBackgroundResource(R.drawable.popup_header_wr);
        }

        LinearLayout tapsignCustomPopup = (LinearLayout) findViewById(R.id.tapsign_custom_popup);
        FontHelper fontHelper = new FontHelper(owner.mainActivity, 0);
        fontHelper.applyFontToChildren(tapsignCustomPopup, fontHelper);

        WebView webview = (WebView) findViewById(R.id.webView);
        webview.setWebViewClient(new ProgressWebViewClient(PopupDialog.this, owner));
        webview.loadUrl(MispProgress.decode(""));

        ((Button) findViewById(R.id.btn_ok))
                .setOnClickListener(new DismissClickListener2(self, owner));
    }
}
