package app.ObviVik;

import android.content.DialogInterface;

public class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public ActivityDialogClickListener(MispAndroid320 _ctx) {
        activity = _ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestManager.sendRequest(MispAndroid320.getPendingRequest(activity));
    }
}
