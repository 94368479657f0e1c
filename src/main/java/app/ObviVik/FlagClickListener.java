package app.ObviVik;

import android.view.View;

/**
 * 플래그 값에 따라 두 동작 중 하나를 실행하는 클릭 리스너
 */
public class FlagClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final boolean flag;

    public FlagClickListener(MispAndroid320 activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        MispAndroid320.prepareRequest(activity);

        if (flag) {
            activity.onPositiveAction();
        } else {
            activity.onNegativeAction();
        }
    }
}
