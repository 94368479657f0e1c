package kvp.jjy.MispAndroid320.poc.bio.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vp.fido.VPCManager;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOInfo;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo;

/**
 * 카드 목록과 각 카드의 지문 등록 여부를 보여 주는 큰 팝업. 두 버튼(btn_left, btn_right)의 id 를 PopupCallback 으로 돌려준다.
 */
public class LargeDialogCardList extends Dialog implements View.OnClickListener {
    private final ArrayList<IspCertData> cards = new ArrayList<>();
    private final FIDOCertManager certManager;
    private CharSequence titleText = "";
    private CharSequence messageText = "";
    private String leftText = "";
    private String rightText = "";
    private PopupCallback popupCallback;

    public LargeDialogCardList(Activity activity, ArrayList<IspCertData> cardList, VPCManager vpcManager,
                               FIDOCertManager certManager, FIDOAuthManager authManager) {
        super(activity);
        if (cardList != null) {
            cards.addAll(cardList);
        }
        this.certManager = certManager;
    }

    /** 간편결제(QuataZa) 카드 목록으로 만든다 (IspCertData(PayBoocCardInfo) 는 QuataZa 카드로 표시된다) */
    public LargeDialogCardList(Activity activity, ArrayList<PayBoocCardInfo> cardList, VPCManager vpcManager,
                               FIDOCertManager certManager, FIDOAuthManager authManager, boolean quataZa) {
        this(activity, new ArrayList<IspCertData>(), vpcManager, certManager, authManager);
        if (cardList != null) {
            for (PayBoocCardInfo card : cardList) {
                cards.add(new IspCertData(card));
            }
        }
    }

    public void setTitleText(String text, boolean isHtml) {
        titleText = isHtml ? Html.fromHtml(text) : text;
    }

    public void setMessageText(String text, boolean isHtml) {
        messageText = isHtml ? Html.fromHtml(text) : text;
    }

    public void setButtonTexts(String left, String right) {
        leftText = left;
        rightText = right;
    }

    public void setPopupCallback(PopupCallback callback) {
        popupCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.poc_dialog_large_card_list);
        ((TextView) findViewById(R.id.tv_title)).setText(titleText);
        ((TextView) findViewById(R.id.tv_message)).setText(messageText);
        Button left = findViewById(R.id.btn_left);
        Button right = findViewById(R.id.btn_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(this);
        right.setOnClickListener(this);

        LinearLayout list = findViewById(R.id.ll_card_list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (IspCertData card : cards) {
            View item = inflater.inflate(R.layout.poc_dialog_large_card_item, list, false);
            ((TextView) item.findViewById(R.id.tv_card_name)).setText(card.getCardName());
            boolean registered = certManager != null && certManager.isRegistered(card.getVcSerial(), FIDOInfo.AAID_FINGER);
            item.findViewById(R.id.iv_registered).setVisibility(registered ? View.VISIBLE : View.INVISIBLE);
            list.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (popupCallback != null) {
            popupCallback.onButtonClick(v.getId());
        }
    }
}
