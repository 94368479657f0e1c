/*
 * Dialog button listener that calls AppInfo.getInstance().finishAllActivities() whichever button
 * is pressed. The stored MainMenuActivity is not used.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import app.ObviVik.newly.main.MainMenuActivity;

public class ConfirmDialogListener13 implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;
    public ConfirmDialogListener13(MainMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfo.getInstance().finishAllActivities();
    }
}
