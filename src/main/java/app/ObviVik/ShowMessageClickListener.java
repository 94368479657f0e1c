/*
 * On click, shows a dialog built from decoded texts and fixed numeric options, then records
 * pending action 5 with an empty pending message on the activity.
 */
package app.ObviVik;

import android.view.View;

public class ShowMessageClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ShowMessageClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDialog(4, 2, DialogText.decode(""), PrefStore.decode(""), 1, DialogText.decode(""), 16, "");
        this.activity.pendingAction = 5;
        this.activity.pendingMessage = "";
    }
}
