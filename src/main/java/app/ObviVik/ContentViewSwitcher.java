package app.ObviVik;

import android.view.View;

public class ContentViewSwitcher implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ContentViewSwitcher(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContentView(activity.contentView);
        activity.viewState = 1;
    }
}
