/*
 * Counts taps on a view. On every fifth tap it resets the count and shows a dialog whose text
 * joins decoded labels, the activity's build label and the version name of a package looked up by
 * a decoded name.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class VersionTapClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public VersionTapClickListener(MispAndroid320 obviVik) {
        activity = obviVik;
    }

    @Override
    public void onClick(View v) {
        activity.versionTapCount++;
        if (activity.versionTapCount == 5) {
            activity.versionTapCount = 0;
            // Any failure, such as the package not being found, is swallowed, so the dialog does
            // not appear; the count has already been reset to 0.
            try {
                activity.showDialog(TransKeyFullView.xorString(""), new StringBuilder().insert(0, ActionCodes.decodeXorString("")).append(activity.buildLabel).append(TransKeyFullView.xorString("")).append(activity.getPackageManager().getPackageInfo(ActionCodes.decodeXorString(""), 128).versionName).toString(), TransKeyFullView.xorString(""), "", 1);
            } catch (Exception e) {
            }
        }
    }
}
