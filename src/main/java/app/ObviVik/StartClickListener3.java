/*
 * On click, either opens a WebServiceDialog or calls the activity's proceedStart, depending on
 * static and stored flags and the launch mode. In both cases it then clears lastInput.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;
import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

public class StartClickListener3 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public StartClickListener3(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        // The dialog opens only when skipStartDialog, startDialogShown and the stored preference
        // (default false) are all false and launchMode is not 1, 3, 4 or 5. Any other case goes to
        // proceedStart.
        if (!MispAndroid320.skipStartDialog && !activity.startDialogShown && !activity.getPrefBoolean(CResUtils.decodeXorString(""), HttpURLCon.decodeXor(""), false) && activity.launchMode != 1 && activity.launchMode != 5 && activity.launchMode != 3 && activity.launchMode != 4) {
            MispAndroid320.applyState(activity, 1);
            activity.webServiceDialog = new WebServiceDialog(activity, activity, 1, CResUtils.decodeXorString(""));
            activity.webServiceDialog.show();
        } else {
            MispAndroid320.proceedStart(activity);
        }

        activity.lastInput = "";
    }
}
