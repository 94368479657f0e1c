/*
 * Applies UI steps that other code queues for the activity by message code, refreshing the
 * activity's view first for every message. Code 0 starts a status request, code 1 shows an account
 * details dialog, and code 2 replaces the open dialog with the payment dialog. Any other code only
 * refreshes the view.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

/*
 * Message handler to refresh display and different UI feedback.
 */
public class MispMessageHandler extends Handler {

    public final MispAndroid320 activity;

    public MispMessageHandler(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.refreshView();

        if (msg.what == 0) {
            // A new request object replaces the one on the activity each time; it is built with
            // the activity's shared tap callback.
            activity.tapRequests = new TapSignRequests(activity, activity.tapCallback);
            activity.tapRequests.requestStatus();
        } else if (msg.what == 1) {
            // A fresh account id is generated for every code-1 message before the dialog text is
            // built, so the dialog shows the newly generated value.
            activity.accountId = activity.generateAccountId();
            String mobileNumber = activity.userName.trim();
            String appname = activity.deviceName.trim();
            String version = MispAndroid320.getAppVersion(activity);
            String message = MessageStrings.decode("") + mobileNumber;
            message += DialogStrings.decode("") + activity.accountId;
            message += MessageStrings.decode("") + appname;
            message += DialogStrings.decode("") + version;
            message += MessageStrings.decode("");
            DialogStrings.decode("");
            String title = MispAndroid320.debugMode ?
                MessageStrings.decode("") :
                DialogStrings.decode("");
            activity.showDialog(3001, title, message, "");
        } else if (msg.what == 2) {
            // remove dialog
            activity.dismissDialog();

            // show TAPSIGN dialog
            activity.tapsignDialog = new TapsignPaymentDialog(activity, activity);
            activity.tapsignDialog.show();
        }
    }
}
