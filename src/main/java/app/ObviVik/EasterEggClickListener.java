package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

public class EasterEggClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public EasterEggClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.easterEggCount++;
        if (activity.easterEggCount == 5) {
            activity.easterEggCount = 0;
            String title = activity.getString(R.string.app_name);
            activity.showInfoDialog(title, CryptoHelper.decodeString(""), SlidingActivityHelper.iiiiiiIIiiI(""), CryptoHelper.decodeString(""), 22);
        }
    }
}
