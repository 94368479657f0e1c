package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogClickListener4 implements android.content.DialogInterface.OnClickListener {

    public final MispAndroid320 activity;

    public ConfirmDialogClickListener4(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.dialogMode != 11) return;

        try {
            if (activity.pendingUpload && activity.networkReady) {
                activity.dialogShown = false;
                activity.pendingUpload = false;
                activity.loadingDialog = new LoadingDialog2(activity, MispAndroid320.getAppContext(activity));
                activity.loadingDialog.setMessage(SpeechReportSender.decodeXorString(""));
                activity.loadingDialog.setOnCancelListener(new DialogCancelListener(ConfirmDialogClickListener4.this));
                activity.loadingDialog.show();
            }

            if (!activity.networkReady) {
                activity.dialogShown = false;
            }
        } catch (Exception ignored) {
        }
    }
}
