package app.ObviVik;

import android.view.View;

/**
 * issueType을 0으로 되돌리고 화면을 갱신하는 클릭 리스너
 */
public class ResetClickListener14 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ResetClickListener14(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.issueType = 0;
        activity.savedIssueType = activity.issueType;
        activity.refreshIssueView();
    }
}
