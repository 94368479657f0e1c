/*
 * Opens a dialog on the stored activity whenever the attached view is clicked, passing the
 * activity's own clickListener as the dialog's button handler.
 */
package app.ObviVik;

import android.view.View;

public class ActivityButtonClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ActivityButtonClickListener(final MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(PushMessageStore.xorDecode(""), SystemCheckHelper.decodeXor(""),
                activity.clickListener);
    }
}
