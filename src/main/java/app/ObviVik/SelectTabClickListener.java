package app.ObviVik;

import android.view.View;

public class SelectTabClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public SelectTabClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTab(5, false);
    }
}
