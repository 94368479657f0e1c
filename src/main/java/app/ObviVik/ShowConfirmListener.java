/*
 * On click, shows the activity's confirm dialog with its stored title and message, passing true as
 * the third argument.
 */
package app.ObviVik;

import android.view.View;

public class ShowConfirmListener implements View.OnClickListener {

    public final MispAndroid320 owner;

    public ShowConfirmListener(MispAndroid320 activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.showConfirm(owner.confirmTitle, owner.confirmMessage, true);
    }
}
