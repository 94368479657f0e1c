package app.ObviVik;

import android.view.View;

/**
 * 메인 클릭 리스너
 */
public class MainClickListener4 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public MainClickListener4(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMainMenu();
    }
}
