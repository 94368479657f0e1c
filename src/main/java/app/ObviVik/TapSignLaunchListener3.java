/*
 * Click listener that starts TapSignMainActivity for a result. The intent carries one fixed extra
 * plus the activity's tapSignData and tapSignValue. It then applies the tapsign fade-in and
 * fade-out transition.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class TapSignLaunchListener3 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public TapSignLaunchListener3(MispAndroid320 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TapSignMainActivity.class);
        // If a TapSignMainActivity is already in the task, the activities above it are finished
        // instead of another copy stacking on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Config.decode(""), IntentTextHelper.xorDecode(""));
        intent.putExtra(Config.decode(""), activity.tapSignData);
        intent.putExtra(IntentTextHelper.xorDecode(""), activity.tapSignValue);
        // The outcome returns to this activity's onActivityResult with requestCode 402.
        activity.startActivityForResult(intent, 402);
        // Must come right after startActivityForResult to apply to that transition.
        activity.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
    }
}
