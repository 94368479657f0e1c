/*
 * Acts as a click toggle: it logs out when a session is active and otherwise opens the drawer
 * menu, then refreshes the view in both cases.
 */
package app.ObviVik;

import android.view.View;

public class ToggleClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ToggleClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MispAndroid320.isSessionActive(activity)) {
            MispAndroid320.logout(activity);
        } else {
            activity.drawerHelper.showMenu();
        }
        MispAndroid320.refreshView(activity);
    }
}
