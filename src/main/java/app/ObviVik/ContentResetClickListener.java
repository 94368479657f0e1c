package app.ObviVik;

import android.view.View;

public class ContentResetClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ContentResetClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContentView(activity.contentLayout);
        activity.currentPage = 0;
    }
}
