/*
 * Full-screen translucent dialog whose window dims what is behind it. Text styles are applied
 * whenever a layout resource is set, and closing it also dismisses the shared loading progress.
 * configureTitleBar fills in a title bar in the loaded layout: a text title, or a logo when the
 * title is blank, plus optional left and right icon buttons that share one click listener.
 */
package kvp.jjy.MispAndroid320.newly.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ObviVik.ActionCodes;
import app.ObviVik.CommonUtil2;
import app.ObviVik.FontHelper;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class MDialog extends Dialog {
    /**
     * Passing this value as an icon id hides that button instead of setting an image.
     */
    public final int defaultIconId = -1;
    private Context context;
    /**
     * Compared against two decoded values to pick the title logo. Any other content gives the
     * default logo.
     */
    private String bankCode = "";

    public MDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The params are built fresh, so window attributes not set here take LayoutParams defaults
        // rather than the theme's. A dimAmount of 0.8 dims the background by 80 percent.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Styles are applied after inflation so the walk over the decor view reaches every new
        // view. Only this overload of setContentView applies them.
        super.setContentView(layoutResID);
        final MispTextStyles textStyles = new MispTextStyles(context);
        textStyles.applyToViews(getWindow().getDecorView(), textStyles); // MispTextStyle 적용
    }

    @Override
    public void dismiss() {
        // The progress is dismissed after the dialog, so a loading indicator left open behind an
        // error dialog disappears with it.
        super.dismiss();
        // 에러 팝업창 사라지는 경우 로딩 다이얼로그 제거 작업 수행
        MispProgress.dismiss();
    }

    /**
     * 기본 아이콘, 아이콘 클릭 이벤트 없음
     * @param title : this param can be empty for default title
     */
    public void showTitleBar(String title){
        // Passing defaultIconId for both sides hides both buttons, so the null listener is never
        // attached.
        configureTitleBar(title, defaultIconId, defaultIconId, null);
    }

    /**
     * 타이틀바 설정
     * 좌, 우 아이콘 이미지는 직접 지정
     */
    public void configureTitleBar(String title, final int leftIconId, final int rightIconId, View.OnClickListener clickListener){
        // The layout must contain the title bar, title text and title image ids. Only the two
        // buttons are null-checked.
        RelativeLayout rlTitlebar = (RelativeLayout)findViewById(R.id.relativeLayout_title);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        ImageView ivTitle = (ImageView)findViewById(R.id.iv_title);
        ImageView ivLeftButton = (ImageView)findViewById(R.id.btn_left);
        ImageView ivRightButton = (ImageView)findViewById(R.id.btn_right);

        // A blank title swaps the text for a logo image chosen from bankCode.
        if(CommonUtil2.isBlank(title)){
            tvTitle.setVisibility(View.GONE);
            ivTitle.setVisibility(View.VISIBLE);

            if(ActionCodes.decode("").equals(bankCode)){
                ivTitle.setImageResource(R.drawable.hce_main_title_logo_bc);
            }else if(FontHelper.decodeXorString("").equals(bankCode)){
                ivTitle.setImageResource(R.drawable.hce_main_title_logo_kb);
            }else{
                ivTitle.setImageResource(R.drawable.hce_main_title_logo);
            }
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            ivTitle.setVisibility(View.GONE);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.BLACK);
        }

        // set backGround color of title bar
        rlTitlebar.setBackgroundResource(R.drawable.hce_header);


        // set left button
        if(ivLeftButton != null){
            // The same listener serves both buttons, so it has to tell them apart by the clicked
            // view.
            if(leftIconId == defaultIconId){
                ivLeftButton.setVisibility(View.GONE);
            }else{
                ivLeftButton.setVisibility(View.VISIBLE);
                ivLeftButton.setImageResource(leftIconId);
                ivLeftButton.setOnClickListener(clickListener);
            }
        }

        // set right button
        if(ivRightButton != null){
            if(rightIconId == defaultIconId){
                ivRightButton.setVisibility(View.GONE);
            }else{
                ivRightButton.setVisibility(View.VISIBLE);
                ivRightButton.setImageResource(rightIconId);
                ivRightButton.setOnClickListener(clickListener);
            }
        }

    }
}
