/*
 * Confirms leaving the activity. It saves the current user id to PrefStore when one is set, then
 * sets a result code and finishes the activity.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ExitConfirmClickListener implements DialogInterface.OnClickListener {

    public final MispAndroid320 activity;

    public ExitConfirmClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // A blank userId skips the save, so any previously stored value stays.
        if (!AppUtils.isBlank(activity.userId)) {
            PrefStore log = new PrefStore(MispAndroid320.getContext(activity), android.support.v7.appcompat.R.iiiiiiIIiiI(""));
            log.putString(PrefsHelper.xorDecode(""), activity.userId);
        }

        // The result code is set before finish() so that it goes with the finishing activity.
        activity.setResultCode(android.support.v7.appcompat.R.iiiiiiIIiiI(""));
        activity.finish();
    }
}
