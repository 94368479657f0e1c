/*
 * Launches TapSignMainActivity for a result with two extras, one of them the activity's
 * tapSignData, after logging the service type. The request code depends on serviceType: 404 for 4,
 * 403 for 14, and 500 for anything else, which lets the activity's onActivityResult tell the
 * launches apart. A fade-in and fade-out pair replaces the default transition.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class TapSignLaunchListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public TapSignLaunchListener(MispAndroid320 arg0) {
        this.activity = arg0;
    }

    @Override
    public void onClick(View v) {
        Intent gTapActivity = new Intent(this.activity, TapSignMainActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if TapSignMainActivity is already in the
        // task, the activities above it are closed instead of stacking a new copy on top.
        gTapActivity.setFlags(67108864);
        gTapActivity.putExtra(ActivityHelper.xorString(""), AppConstants2.xorDecode(""));
        gTapActivity.putExtra(ActivityHelper.xorString(""), this.activity.tapSignData);
        Logger2.logError(AppConstants2.xorDecode(""), new StringBuilder().insert(0, ActivityHelper.xorString("")).append(this.activity.serviceType).toString());
        if (this.activity.serviceType == 4) {
            this.activity.startActivityForResult(gTapActivity, 404);
        } else if (this.activity.serviceType == 14) {
            this.activity.startActivityForResult(gTapActivity, 403);
        } else {
            this.activity.startActivityForResult(gTapActivity, 500);
        }
        // Called right after startActivityForResult so the animation applies to this launch.
        this.activity.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
    }
}
