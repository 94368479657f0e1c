/*
 * Message dialog with no title, built on one layout with a confirm button and a cancel button.
 * Each constructor sets the text (as HTML or plain), marks both buttons selected, styles the
 * confirm button from the card type and extra info, attaches a listener, applies MispTextStyles,
 * and in most cases hides cancel in single mode. Listeners and button labels can be replaced after
 * construction.
 */
package kvp.jjy.MispAndroid320.newly.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ObviVik.CardTypes;
import app.ObviVik.DismissDialogClickListener4;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.StringTriple;
import app.ObviVik.encrypt.IspPwdCrypto;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class MispDialog extends Dialog {
    /**
     * Any mode other than MODE_SINGLE shows both buttons.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_DUAL = 1;

    private Context context;
    private Button confirmButton;
    private Button cancelButton;
    private String cardType = "";
    private String extraInfo = "";

    /**
     * Built with this dialog and used for both buttons by the constructors that take no listener.
     */
    private View.OnClickListener defaultClickListener = new DismissDialogClickListener4(this);


    public MispDialog(Context context, String message, String cardKind , String extra, int mode, boolean isHtml) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.cardType = cardKind;
        this.extraInfo = extra;

        // The content view must be set before any findViewById below, or the lookups fail.
        setContentView(R.layout.dialog_newly);
        TextView tvMessage = (TextView) findViewById(R.id.tv_dialog_msg);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_check);

        // With isHtml set, the message goes through Html.fromHtml, so tags in it become
        // formatting. Otherwise it shows as raw text.
        if(isHtml){
            tvMessage.setText(Html.fromHtml(message));
        }else{
            tvMessage.setText(message);
        }

        // Both buttons are marked selected before styleButton runs, because styleButton checks
        // isSelected. Only the confirm button gets the card-specific styling.
        cancelButton.setSelected(true);
        confirmButton.setSelected(true);
        styleButton(confirmButton);
        cancelButton.setOnClickListener(defaultClickListener);
        confirmButton.setOnClickListener(defaultClickListener);

        if(mode == MODE_SINGLE){
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }else{
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        // Applied last so that the text already set is styled too.
        final MispTextStyles textStyles = new MispTextStyles(context);
        textStyles.applyToViews(getWindow().getDecorView(), textStyles); // MispTextStyle 적용
    }

    /**
     * Shows iconResId in the popup image. This overload always treats the message as HTML.
     */
    public MispDialog(Context context, String message, String cardKind , String extra, int mode, int iconResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.cardType = cardKind;
        this.extraInfo = extra;

        setContentView(R.layout.dialog_newly);
        TextView tvMessage = (TextView) findViewById(R.id.tv_dialog_msg);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_check);
        ImageView ivPopup = (ImageView) findViewById(R.id.iv_popup);

        ivPopup.setImageResource(iconResId);

        tvMessage.setText(Html.fromHtml(message));

        cancelButton.setSelected(true);
        confirmButton.setSelected(true);
        styleButton(confirmButton);
        cancelButton.setOnClickListener(defaultClickListener);
        confirmButton.setOnClickListener(defaultClickListener);

        if(mode == MODE_SINGLE){
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }else{
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        final MispTextStyles textStyles = new MispTextStyles(context);
        textStyles.applyToViews(getWindow().getDecorView(), textStyles); // MispTextStyle 적용
    }

    /**
     * The given listener replaces the default on both buttons, so it must tell them apart by the
     * clicked view. A null listener leaves them with no click handler.
     */
    public MispDialog(Context context, String message, String cardKind, String extra, int mode, boolean isHtml, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.cardType = cardKind;
        this.extraInfo = extra;

        setContentView(R.layout.dialog_newly);
        TextView tvMessage = (TextView) findViewById(R.id.tv_dialog_msg);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_check);

        if(isHtml){
            tvMessage.setText(Html.fromHtml(message));
        }else{
            tvMessage.setText(message);
        }

        cancelButton.setSelected(true);
        confirmButton.setSelected(true);
        styleButton(confirmButton);
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);

        if(mode == MODE_SINGLE){
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }else{
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        final MispTextStyles textStyles = new MispTextStyles(context);
        textStyles.applyToViews(getWindow().getDecorView(), textStyles); // MispTextStyle 적용
    }

    /**
     * Button labels are set before the message, and the positive label goes on the confirm button.
     */
    public MispDialog(Context context, String message, String cardKind, String extra, int mode, boolean isHtml, View.OnClickListener listener, String positive, String negative) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.cardType = cardKind;
        this.extraInfo = extra;

        setContentView(R.layout.dialog_newly);
        TextView tvMessage = (TextView) findViewById(R.id.tv_dialog_msg);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_check);

        cancelButton.setText(negative);
        confirmButton.setText(positive);

        if(isHtml){
            tvMessage.setText(Html.fromHtml(message));
        }else{
            tvMessage.setText(message);
        }

        cancelButton.setSelected(true);
        confirmButton.setSelected(true);
        styleButton(confirmButton);
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);

        if(mode == MODE_SINGLE){
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }else{
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        final MispTextStyles textStyles = new MispTextStyles(context);
        textStyles.applyToViews(getWindow().getDecorView(), textStyles); // MispTextStyle 적용
    }

    /**
     * This overload takes no mode, so both buttons keep whatever visibility the layout gives them.
     */
    public MispDialog(Context context, String message, String cardKind, String extra, boolean isHtml) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.cardType = cardKind;
        this.extraInfo = extra;

        setContentView(R.layout.dialog_newly);
        TextView tvMessage = (TextView) findViewById(R.id.tv_dialog_msg);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_check);

        if(isHtml){
            tvMessage.setText(Html.fromHtml(message));
        }else{
            tvMessage.setText(message);
        }

        cancelButton.setSelected(true);
        confirmButton.setSelected(true);
        styleButton(confirmButton);
        cancelButton.setOnClickListener(defaultClickListener);
        confirmButton.setOnClickListener(defaultClickListener);
        final MispTextStyles textStyles = new MispTextStyles(context);
        textStyles.applyToViews(getWindow().getDecorView(), textStyles); // MispTextStyle 적용
    }
    /**
     * Replaces the listeners set in the constructor. Both buttons share the one given here.
     */
    public void setButtonListeners(View.OnClickListener listener){
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
    }
    public void setCancelText(String text){
        cancelButton.setText(text);
    }
    public void setConfirmText(String text){
        confirmButton.setText(text);
    }
    /**
     * For a selected button, the first card-type match chooses between two backgrounds depending
     * on CardTypes.isCardPairC, with the same text color for both. A second match chooses the kb
     * style, and anything else gets the vp style. An unselected button only gets the disabled text
     * color and keeps its background.
     */
    private void styleButton(Button b){

        if(b.isSelected()){
            if(IspPwdCrypto.decodeString("").equals(cardType)){
                if(CardTypes.isCardPairC(cardType,extraInfo)){
                    b.setBackgroundResource(R.drawable.hce_btn_wr_selector);
                    b.setTextColor(context.getResources().getColor(R.color.btn_text_bc));
                }else{
                    b.setBackgroundResource(R.drawable.hce_btn_bc_selector);
                    b.setTextColor(context.getResources().getColor(R.color.btn_text_bc));
                }
            }else if(StringTriple.xorDecode("").equals(cardType)){
                b.setBackgroundResource(R.drawable.hce_btn_kb_selector);
                b.setTextColor(context.getResources().getColor(R.color.btn_text_kb));
            }else{
                b.setBackgroundResource(R.drawable.hce_btn_vp_selector);
                b.setTextColor(context.getResources().getColor(R.color.btn_text_vp));
            }
        }else{
            b.setTextColor(context.getResources().getColor(R.color.btn_text_disable));
        }
    }
}
