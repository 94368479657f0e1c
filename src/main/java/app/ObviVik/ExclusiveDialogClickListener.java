/*
 * Handles the two buttons of MobileExclusiveActivity's dialog. Both close the dialog, and
 * btn_check then also opens the main menu through the activity's helper.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;

public class ExclusiveDialogClickListener implements View.OnClickListener {
    public final MobileExclusiveActivity activity;

    public ExclusiveDialogClickListener(MobileExclusiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check) {
            MobileExclusiveActivity.getDialogOf(this.activity).dismiss();
            // The menu opens only after the dismiss; any other view id is ignored.
            MobileExclusiveActivity.getHelperOf(this.activity).openMainMenu();
        } else if (view.getId() == R.id.btn_cancel) {
            MobileExclusiveActivity.getDialogOf(this.activity).dismiss();
        }
    }
}
