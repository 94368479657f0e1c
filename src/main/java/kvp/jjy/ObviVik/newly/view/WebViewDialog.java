/*
 * Provides the base dialog for web-view screens. It uses a translucent no-title theme, dims the
 * window behind it to 0.8, and applies MispTextStyles to every layout set with setContentView. A
 * brand string set through setBrand picks the logo in the title bar and the colors of selected
 * buttons. Dismissing the dialog also calls MispProgress.dismiss.
 */
package kvp.jjy.ObviVik.newly.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kvp.jjy.ObviVik.R;
import app.ObviVik.CommonUtil2;
import app.ObviVik.TransKeyInputHolder;
import app.ObviVik.SecurityHelper;

public class WebViewDialog extends Dialog {
    private Context context;

    /**
     * Sentinel meaning "no drawable": a button given this value is hidden rather than shown.
     */
    public final int    unsetValue      = -1;
    private String      brand           = "";

    public WebViewDialog(Context context){
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh LayoutParams replaces the window attributes, so anything not set here takes that
        // constructor's defaults.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 0.8 means the content behind is dimmed to 80 percent, and it only takes effect because
        // FLAG_DIM_BEHIND is set above.
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Styles are applied after inflation, so every text view in the layout receives them.
        super.setContentView(layoutResID);
        MispTextStyles mispTextStyles = new MispTextStyles(context);
        View decorView = getWindow().getDecorView();
        mispTextStyles.applyToViews(decorView, mispTextStyles);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also closes any progress shown through MispProgress, so a progress indicator does not
        // outlive this dialog.
        MispProgress.dismiss();
    }

    public void setBrand(String brand) {
        // Must be called before onCreate builds the title bar or buttons, since those read brand
        // only once at that time.
        this.brand = brand;
    }

    public String getBrand() {
        return this.brand;
    }

    /**
     * 전달된 View 하위에 텍스트 스타일 적용
     */
    public void applyTextStyles(View view){
        MispTextStyles mispTextStyles = new MispTextStyles(context);
        mispTextStyles.applyToViews(view, mispTextStyles);
    }

    public void setTitleBar(View view, String title){
        this.setTitleBarWithButtons(view, title, unsetValue, unsetValue, null);
    }

    /**
     * The view must contain relativeLayout_title, tv_title and iv_title, which are used without
     * null checks, while btn_left and btn_right may be absent. Both buttons share the listener, so
     * it should tell them apart by view id.
     */
    public void setTitleBarWithButtons(View view, String title, int drawableLeftResId, int drawableRightResId, View.OnClickListener listner){
        RelativeLayout  titleBar = (RelativeLayout)view.findViewById(R.id.relativeLayout_title);
        TextView        tvTitle = (TextView)view.findViewById(R.id.tv_title);
        ImageView       ivTitle = (ImageView)view.findViewById(R.id.iv_title);
        ImageView       btnLeft = (ImageView)view.findViewById(R.id.btn_left);
        ImageView       btnRight = (ImageView)view.findViewById(R.id.btn_right);

        // A blank title shows a brand logo image in place of text. Two brand values have their own
        // logo, and any other value, including the default, uses the generic one.
        if (CommonUtil2.isBlank(title) == true) {
            tvTitle.setVisibility(View.GONE);
            ivTitle.setVisibility(View.VISIBLE);
            if (SecurityHelper.decode("").equals(this.brand)) {
                ivTitle.setImageResource(R.drawable.hce_main_title_logo_bc);
            } else if (TransKeyInputHolder.decodeAlt("").equals(this.brand)) {
                ivTitle.setImageResource(R.drawable.main_title_logo_kb);
            } else {
                ivTitle.setImageResource(R.drawable.hce_main_title_logo);
            }
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            ivTitle.setVisibility(View.GONE);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.BLACK);
        }

        titleBar.setBackgroundResource(R.drawable.hce_header);

        // The null check lets layouts without side buttons reuse this method.
        if (btnLeft != null) {
            // Passing unsetValue hides the button, so setTitleBar always hides both buttons.
            if (drawableLeftResId == unsetValue) {
                btnLeft.setVisibility(View.GONE);
            } else {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setImageResource(drawableLeftResId);
                btnLeft.setOnClickListener(listner);
            }
        }

        if (btnRight != null) {
            if (drawableRightResId == unsetValue) {
                btnRight.setVisibility(View.GONE);
            } else {
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setImageResource(drawableRightResId);
                btnRight.setOnClickListener(listner);
            }
        }
    }

    public void styleButton(Button button){
        // Only a selected button gets a brand selector and color. An unselected one only has its
        // text set to the disabled color, and its background is left unchanged.
        if(button.isSelected() == true){
            if(SecurityHelper.decode("").equals(this.brand)){
                button.setBackgroundResource(R.drawable.hce_btn_bc_selector);
                button.setTextColor(context.getResources().getColor(R.color.btn_text_bc));
            } else if (TransKeyInputHolder.decodeAlt("").equals(this.brand)) {
                button.setBackgroundResource(R.drawable.hce_btn_kb_selector);
                button.setTextColor(context.getResources().getColor(R.color.btn_text_kb));
            } else {
                button.setBackgroundResource(R.drawable.hce_btn_vp_selector);
                button.setTextColor(context.getResources().getColor(R.color.btn_text_vp));
            }
        } else {
            button.setTextColor(context.getResources().getColor(R.color.btn_text_disable));
        }
    }

}
