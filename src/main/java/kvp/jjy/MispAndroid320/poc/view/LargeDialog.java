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

    private Activity activity2;
    private View dialogView;
    private boolean wideRightButton = false;

    private LinearLayout popupLayout;
    private RelativeLayout contentLayout;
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

        if (wideRightButton) {
            TextView tvRight = (TextView)findViewById(R.id.btn_right);
            tvRight.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
        }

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
}
