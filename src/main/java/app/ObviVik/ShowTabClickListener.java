package app.ObviVik;

import android.view.View;

public class ShowTabClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ShowTabClickListener(MispAndroid320 obviVik) {
        activity = obviVik;
    }

    @Override
    public void onClick(View arg0) {
        activity.showTab(1, false);
    }
}
