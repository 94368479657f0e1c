/*
 * Configures a large popup on top of PocDialog. Callers choose the layout, the width of the right
 * button and the popup size, and onCreate applies these when the dialog is created. Because those
 * values are read only in onCreate, the setters must be called before the dialog is first shown.
 * The remaining methods are alternative names that forward to the inherited title, body, image and
 * custom-view setters.
 */
package kvp.jjy.MispAndroid320.poc.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;

public class LargeDialog extends PocDialog{

    /**
     * Kept so it can be handed to setActivityAndUpdate as the last step of onCreate.
     */
    private Activity activity2;
    private View dialogView;
    private boolean wideRightButton = false;

    private LinearLayout popupLayout;
    private RelativeLayout contentLayout;
    /**
     * Zero means no size override. popupHeight is applied only when the width is positive.
     */
    private int popupWidth = 0;
    private int popupHeight = 0;
    private int defaultHeight;
    private boolean useNewLayout = false;

    public LargeDialog(Activity activity){
        super(activity);
        this.activity2 = activity;
    }

    public LargeDialog(Activity activity, boolean wideRight){
        super(activity);
        this.activity2 = activity;
        this.wideRightButton = wideRight;
    }

    public void setUseNewLayout(boolean useNewLayout) {
        this.useNewLayout = useNewLayout;
    }

    public void setPopupWidth(int value) {
        this.popupWidth = value;
    }

    public void setPopupHeight(int value) {
        this.popupHeight = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (useNewLayout) {
            setContentView(R.layout.poc_popup_large_new);
        } else {
            setContentView(R.layout.poc_popup_large);
        }

        // Gives the right button zero width and weight 1.5, so the LinearLayout sizes it by weight
        // against its siblings.
        if (wideRightButton) {
            TextView tvRight = (TextView)findViewById(R.id.btn_right);
            tvRight.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
        }

        // Pins the frame to the top with a top margin of a quarter of the width; for example, 800
        // px wide gives a 200 px margin. The image container and image both get popupHeight, which
        // is 0 if it was never set.
        if (popupWidth > 0) {
            LinearLayout llPopupFrame = (LinearLayout) findViewById(R.id.ll_popup_frame);
            LinearLayout llImage = (LinearLayout) findViewById(R.id.ll_image);
            ImageView ivPopup = (ImageView) findViewById(R.id.iv_popup);
            llPopupFrame.getLayoutParams().width = popupWidth;
            llImage.getLayoutParams().height = popupHeight;
            ivPopup.getLayoutParams().height = popupHeight;

            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) llPopupFrame.getLayoutParams();
            lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lparams.topMargin = popupWidth / 4;
            llPopupFrame.setLayoutParams(lparams);
        }
        setActivityAndUpdate(activity2);

    }

    /** 새 모양(큰 팝업 새 레이아웃)으로 띄운다. */
    public void setCustomStyle(boolean customStyle) {
        setUseNewLayout(customStyle);
    }

    /**
     * Forwards to setPopupWidth. Like setDialogHeight, it only has an effect if called before
     * onCreate.
     */
    public void setDialogWidth(int value) {
        setPopupWidth(value);
    }

    public void setDialogHeight(int value) {
        setPopupHeight(value);
    }

    public void setMessage(String message, boolean html) {
        setBodyText(message, html);
    }

    /**
     * Plain-text shorthand that passes html as false.
     */
    public void setBodyText(String message) {
        setBodyText(message, false);
    }

    /**
     * Sets both the title and the body as plain text, not HTML.
     */
    public void setTitleAndMessage(String title, String message) {
        setTitle(title, false);
        setBodyText(message, false);
    }

    /** 본문 대신 그림 리소스를 보여 준다(0 이면 글자 본문). */
    public void setMessageRes(int resId) {
        setImageResId(resId);
    }

    public void setContentType(int resId) {
        setImageResId(resId);
    }

    public void setBodyView(View view) {
        setCustomView(view);
    }

    /** 기본 안내 페이지를 보여 주도록 준비한다. */
    public LargeDialog prepare() {
        // Returns the same dialog so further calls can be chained.
        useDefaultPopupUrl();
        return this;
    }
}
