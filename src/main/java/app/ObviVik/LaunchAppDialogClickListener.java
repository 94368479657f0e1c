package app.ObviVik;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class LaunchAppDialogClickListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public LaunchAppDialogClickListener(MispAndroid320 obviVik) {
        activity = obviVik;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent launchIntent = new Intent(ExtraKeys.decodeExtraKey(""));
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setComponent(new ComponentName(Trance.xorDecode(""), ExtraKeys.decodeExtraKey("")));
        launchIntent.putExtra(Trance.xorDecode(""), true);
        activity.startActivity(launchIntent);
        activity.finish();
    }
}
