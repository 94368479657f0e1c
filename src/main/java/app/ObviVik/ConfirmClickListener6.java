/*
 * Confirm handler that acts only when its checkbox is ticked. Depending on the mode set at
 * construction, it switches the activity to its main view, opens menu 1, or continues issuance. It
 * then stores a boolean preference as true and starts ShowTrimmedTextTask on a new thread. With
 * the box unticked, it shows an alert instead.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class ConfirmClickListener6 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CheckBox checkBox;
    public final int mode;

    public ConfirmClickListener6(MispAndroid320 activity, CheckBox checkBox, int mode) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.mode = mode;
    }

    @Override
    public void onClick(View arg0) {
        if (this.checkBox.isChecked()) {
            // Mode 3 sets serviceType to 3 and contentStep to 1 before showing mainView. Any mode
            // other than 3, 14 or 2 goes straight to saving the preference and starting the
            // thread.
            if (this.mode == 3) {
                this.activity.serviceType = 3;
                this.activity.contentStep = 1;
                this.activity.setContentView(this.activity.mainView);
            } else if (this.mode == 14) {
                this.activity.openMenu(1);
            } else if (this.mode == 2) {
                this.activity.proceedIssue();
            }
            new PrefStore(MispAndroid320.getContext(this.activity), IndexedView.decode("")).putBoolean(TapSignRequests.decodeString(""), true);
            new Thread(new ShowTrimmedTextTask(this)).start();
            return;
        }
        this.activity.showAlert(IndexedView.decode(""), TapSignRequests.decodeString(""), IndexedView.decode(""), "", 1);
    }
}
